/*
 * Keeps the starred images in a one-table SQLite database. add inserts a row and remove deletes by
 * image id, while getFavorites and findByImageId both go through query, which turns each row into
 * a FavoriteItem. The SQLiteOpenHelper base creates the table on first open and opens the database
 * when getReadableDatabase or getWritableDatabase is called.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoritesDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "favoritos";

    public FavoritesDatabase(Context context) {
        super(context, "favoritos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // image_id has no unique constraint, so adding the same image twice stores two rows; the
        // autoincrement id only fixes their order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, image_id TEXT, category_id TEXT, category_name TEXT, image_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops the table, and every favorite in it, before recreating it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public List<FavoriteItem> getFavorites() {
        return query(null, null);
    }

    public List<FavoriteItem> findByImageId(String imageId) {
        return query("image_id = ?", new String[]{imageId});
    }

    public void add(FavoriteItem favorite) {
        ContentValues values = new ContentValues();
        values.put("image_id", favorite.getImageId());
        values.put("category_id", favorite.getCategoryId());
        values.put("category_name", favorite.getCategoryName());
        values.put("image_url", favorite.getImageUrl());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void remove(FavoriteItem favorite) {
        // Deletes every row with this image id, so duplicates go together; only the image id of
        // the argument is read.
        getWritableDatabase().delete(TABLE, "image_id = ?", new String[]{favorite.getImageId()});
    }

    private List<FavoriteItem> query(String selection, String[] args) {
        List<FavoriteItem> favorites = new ArrayList<FavoriteItem>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"image_id", "category_id", "category_name", "image_url"},
                selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            favorites.add(new FavoriteItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return favorites;
    }
}
