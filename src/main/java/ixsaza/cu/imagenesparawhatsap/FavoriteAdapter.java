/*
 * Shows favorites in the same square picture grid as LatestAdapter, changing only where the
 * picture name comes from: the image URL stored in each FavoriteItem.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Context;

import java.util.List;

public class FavoriteAdapter extends LatestAdapter {

    public FavoriteAdapter(List favorites, Context context, int columnWidth) {
        super(context, R.layout.latest_grid_item, favorites, columnWidth);
    }

    @Override
    protected String imageName(Object item) {
        return ((FavoriteItem) item).getImageUrl();
    }
}
