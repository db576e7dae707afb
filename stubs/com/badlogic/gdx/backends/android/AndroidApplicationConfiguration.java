// Stand-in for libGDX's Android backend class com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
// (gdx-backend-android is an AAR that needs a device's GL and native libraries). Only the members the
// launcher sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    /** Hides the system bars over the game view. */
    public boolean useImmersiveMode = false;
    /** Keeps the screen on while the game runs. */
    public boolean useWakelock = false;
}
