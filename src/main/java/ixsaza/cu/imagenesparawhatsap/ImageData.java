/*
 * Holds one image entry parsed by ImageLoadTask: numeric image and category ids, a name and the
 * image URL. The setters take values straight from the JSON, and imageName receives the entry's
 * category_name field.
 */
package ixsaza.cu.imagenesparawhatsap;

public class ImageData {

    private int imageId;
    private int categoryId;
    private String imageName;
    private String imageUrl;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int image_id) {
        this.imageId = image_id;
    }

    public void setImageName(String image_name) {
        this.imageName = image_name;
    }

    public String getImageName() {
        return imageName;
    }

    public void setCategoryId(int category_id) {
        this.categoryId = category_id;
    }

    public void setImageUrl(String image_related_url) {
        this.imageUrl = image_related_url;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }


}
