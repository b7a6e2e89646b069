/*
 * Exposes the C2D_MESSAGE permission name, prefixed with this package, as a compile-time constant.
 */
package il.co.dorvinor.callrecorder.yoni;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "il.co.dorvinor.callrecorder.yoni.permission.C2D_MESSAGE";
    }
}
