/*
 * Checks that Globals.getFloatOr reads a key from the platform's remote config and, only when
 * debug settings are on, lets the key's _debug value replace it. Two Globals classes meet here:
 * the platform lives in app.asset2.Globals and is named in full, while getFloatOr and
 * configTracker belong to the test's own app.core.Globals.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import app.loading.RewardCallback;
import app.model.EntryBuilder;
import app.settings.ConfigDescriptor;
import app.util2.TaggedValue;
import org.junit.After;
import org.junit.Test;
import platform.PlatformInterface;

public class GlobalsTest {
    /** Remote config of the platform: one plain and one _debug value. */
    static class RemoteValues implements PlatformInterface {
        /**
         * Only "speed" and "speed_debug" have values; every other key comes back empty.
         */
        public TaggedValue<Float> getFloatConfig(String key) {
            if (key.equals("speed")) return TaggedValue.of(1.5f);
            if (key.equals("speed_debug")) return TaggedValue.of(9f);
            return TaggedValue.empty();
        }
        public TaggedValue<Integer> getIntConfig(String key) { return TaggedValue.empty(); }
        public TaggedValue<String> getStringConfig(String key) { return TaggedValue.empty(); }
        public String getIpAddress() { return "10.0.0.1"; }
        public void logException(Throwable t) { }
        public void setAdUnitIds(String a, String b, String c) { }
        public void sendEmail(String a, String b, String c) { }
        public void logEvent(String event, EntryBuilder params) { }
        public void retrySignIn() { }
        public boolean isRewardedLoaded() { return false; }
        public void openStore() { }
        public void showRewardedAd(RewardCallback callback) { }
        public void hideBanner() { }
        public void showInterstitial() { }
        public void topAlignBanner() { }
        public void refreshAds() { }
        public void showBanner() { }
    }

    @After
    public void dropPlatform() {
        // Clears the static platform so later tests do not read these values.
        app.asset2.Globals.platform = null;
    }

    @Test
    public void debugKeyOverridesOnlyInDebugMode() {
        // Static state is set before any read: desktop build off, this platform, and a fresh
        // ConfigDescriptor.
        Features.desktopBuild = false;
        app.asset2.Globals.platform = new RemoteValues();
        Globals.configTracker = new ConfigDescriptor();

        Globals.configTracker.value.debugSettings = false;
        assertEquals(1.5f, Globals.getFloatOr("speed", 0), 0);

        Globals.configTracker.value.debugSettings = true;
        assertEquals(9f, Globals.getFloatOr("speed", 0), 0);
        // The key has no value, so the default 4 comes back even in debug mode.
        assertEquals(4f, Globals.getFloatOr("missing", 4f), 0);
    }
}
