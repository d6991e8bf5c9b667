/*
 * Picasso memory cache for decoded images, sized by Picasso's LruCache from the given context.
 */
package ixsaza.cu.imagenesparawhatsap;

import android.content.Context;

import com.squareup.picasso.LruCache;

public class ImageCache extends LruCache {

    public ImageCache(Context context) {
        super(context);
    }
}
