/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package mtm.tascou66;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "mtm.tascou66.permission.C2D_MESSAGE";
    }
}
