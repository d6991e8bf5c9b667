package ixsaza.cu.imagenesparawhatsap;

/**
 * Shared through a static field, so it stays set until something assigns it again.
 */
public class ImagesFromOneCat {
    // The category screen now showing the images of one category, if any
    public static CategoryItem imagesFromOneCat;
}
