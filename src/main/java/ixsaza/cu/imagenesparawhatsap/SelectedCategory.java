/*
 * Static holder for the last category tapped, written by CategoryClickListener.
 */
package ixsaza.cu.imagenesparawhatsap;

import java.io.Serializable;

public class SelectedCategory implements Serializable {
    public static int selectedCategoryId;
    public static String selectedCategoryName;
}
