package app.appops;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * The app ops that stand behind runtime permissions. The note calls return
 * {@link AppOpsManager#MODE_ALLOWED} (0) when the op is allowed.
 */
public final class PermissionOps {
    /** The app op of the permission, or null if it has none. */
    public static String toOpName(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    /** Notes the op for the package running under uid. */
    public static int noteOp(Context context, int uid, String op, String packageName) {
        return context.getSystemService(AppOpsManager.class).noteOpNoThrow(op, uid, packageName);
    }

    /** Notes the op on behalf of another package, the proxy being this app. */
    public static int noteOpForPackage(Context context, String op, String packageName) {
        return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
    }
}
