/*
 * Restarts the image download for the category screen it points at. It first empties that screen's
 * collected names, images, ids and arrays, so the new load starts from nothing.
 */
package ixsaza.cu.imagenesparawhatsap;

class ImageEndAction implements Runnable {
    CategoryItem parent;

    // Makes the category screen load its category's images again from the server
    @Override
    public void run() {
        if (parent == null) {
            return;
        }
        parent.items.clear();
        parent.names.clear();
        parent.images.clear();
        parent.ids.clear();
        parent.categoryIds.clear();
        parent.nameArray = new String[0];
        parent.imageArray = new String[0];
        parent.idArray = new String[0];
        parent.categoryIdArray = new String[0];
        // The request carries SelectedCategory.selectedCategoryId, a static value, not anything
        // stored on parent.
        new ImageLoadTask(parent).execute(new String[]{"http://images-catalog.example/itemurlv7.php?cat_id=" + SelectedCategory.selectedCategoryId});
    }
}
