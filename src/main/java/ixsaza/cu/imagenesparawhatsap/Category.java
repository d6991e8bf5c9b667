/*
 * Plain holder for one category's numeric id and display name, filled through its setters;
 * CategoryAdapter reads the name for each list row.
 */
package ixsaza.cu.imagenesparawhatsap;

public class Category {

    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int category_id) {
        this.categoryId = category_id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String category_name) {
        this.categoryName = category_name;
    }
}
