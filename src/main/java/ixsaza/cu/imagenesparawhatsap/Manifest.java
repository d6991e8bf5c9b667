/*
 * Holds a permission name as a string constant for other code to reference.
 */
package ixsaza.cu.imagenesparawhatsap;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vapps.wimages.permission.C2D_MESSAGE";
    }
}
