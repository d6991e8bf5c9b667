/*
 * Fills a grid with square pictures. Each cell is the inflated layout's root ImageView, sized
 * columnWidth by columnWidth, and Picasso loads its image from the server's image folder using the
 * name that imageName returns.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestAdapter extends ArrayAdapter {

    private final int layout;
    private final int columnWidth;

    public LatestAdapter(Context context, int layout, List images, int columnWidth) {
        super(context, layout, images);
        this.layout = layout;
        this.columnWidth = columnWidth;
    }

    // Name of the picture shown for an item
    protected String imageName(Object item) {
        // The default expects ImageData items; a subclass holding another type, such as
        // FavoriteAdapter, must override this or the cast fails.
        return ((ImageData) item).getImageUrl();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
        Picasso.with(getContext())
                .load("http://se2.images-catalog.example/images/" + imageName(getItem(position)))
                .into(imageView);
        return imageView;
    }
}
