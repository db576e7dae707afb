package extras;

import android.app.Activity;

/**
 * The secondary platform module AppServices creates for the activity, next to ads, analytics,
 * remote config and sign-in.
 */
public class SecondaryModule {

    public final Activity activity;

    public SecondaryModule(Activity activity) {
        this.activity = activity;
    }
}
