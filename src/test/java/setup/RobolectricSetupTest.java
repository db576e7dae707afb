/*
 * Checks that Robolectric can build and start a plain Activity for this app: its package name must
 * be the app's, and the launcher icon must resolve from the app's resources through R.
 */
package setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dpig.onetfruit.R;

@RunWith(RobolectricTestRunner.class)
public class RobolectricSetupTest {

    @Test
    public void buildsAnActivityAndReadsTheAppResources() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("com.dpig.onetfruit", activity.getPackageName());
        assertTrue(activity.getResources().getDrawable(R.mipmap.ic_launcher, null) != null);
    }
}
