/*
 * Combines a runtime permission check with an app-op check for one process. checkProcessPermission
 * denies when the permission is denied, grants when the permission maps to no op, and otherwise
 * notes the op and returns -2 unless it is allowed. checkOwnPermission runs it for the current
 * process.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import app.util.ObjectUtils;

import app.appops.PermissionOps;

public final class PermissionChecker {

    public static int checkProcessPermission(Context context, String permission, int pid, int uid, String packageName){
        int result = context.checkPermission(permission, pid, uid);
        if(result == PackageManager.PERMISSION_DENIED){
            return PackageManager.PERMISSION_DENIED;
        }
        String op = PermissionOps.toOpName(permission);
        if(op == null){
            return PackageManager.PERMISSION_GRANTED;
        }
        // A null packageName is resolved from the uid using the first package listed; a uid with
        // no packages is denied.
        if(packageName == null){
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if(packageNames == null || packageNames.length <= 0){
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }
        int opResult;
        // The op is noted by uid only when both uid and package belong to this process; other
        // callers go through noteOpForPackage.
        if(Process.myUid() == uid && ObjectUtils.equal(context.getPackageName(), packageName)){
            opResult = PermissionOps.noteOp(context, uid, op, packageName);
        } else {
            opResult = PermissionOps.noteOpForPackage(context, op, packageName);
        }
        if(opResult != AppOpsManager.MODE_ALLOWED){
            // -2: the permission itself is granted but its app op is not allowed
            return -2;
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Passes this process's own pid, uid and package name to checkProcessPermission.
     */
    public static int checkOwnPermission(Context context, String permission){
        return checkProcessPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
