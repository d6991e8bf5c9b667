/*
 * Immutable record of one starred image, with its ids kept as strings, as they are stored in
 * FavoritesDatabase.
 */
package ixsaza.cu.imagenesparawhatsap;

public class FavoriteItem {

    private String imageId;
    private String categoryId;
    private String categoryName;
    private String imageUrl;

    public FavoriteItem(String imageId, String categoryId, String categoryName, String imageUrl) {
        this.imageId = imageId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves category and URL null; FavoritesDatabase.remove matches on the image id alone, so
     * this form is enough to delete a favorite.
     */
    public FavoriteItem(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
