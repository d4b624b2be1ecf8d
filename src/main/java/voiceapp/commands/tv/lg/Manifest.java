/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package voiceapp.commands.tv.lg;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "voiceapp.commands.tv.lg.permission.C2D_MESSAGE";
    }
}
