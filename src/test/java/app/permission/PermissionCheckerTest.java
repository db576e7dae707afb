/*
 * Checks that checkOwnPermission reports denied for a permission that was never granted and
 * granted once it is given. It then sets the fine-location app op to ignored for this app's uid
 * and package, and checks that the same granted permission now yields -2.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    @Test
    public void aGrantedPermissionAlsoNeedsItsAppOp() {
        Application app = RuntimeEnvironment.getApplication();
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        assertEquals(PackageManager.PERMISSION_DENIED, PermissionChecker.checkOwnPermission(app, location));

        // INTERNET is granted alongside location so the check covers a second permission too.
        shadowOf(app).grantPermissions(location, Manifest.permission.INTERNET);
        assertEquals(PackageManager.PERMISSION_GRANTED, PermissionChecker.checkOwnPermission(app, location));
        assertEquals(PackageManager.PERMISSION_GRANTED, PermissionChecker.checkOwnPermission(app, Manifest.permission.INTERNET));

        // The permission itself stays granted; only the app-op mode changes, and that alone moves
        // the result from granted to -2.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, PermissionChecker.checkOwnPermission(app, location));
    }
}
