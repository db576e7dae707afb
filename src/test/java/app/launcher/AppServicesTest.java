/*
 * Checks, under Robolectric, what AppServices sets up on the launcher activity and what the game
 * reaches through Globals.platform: the bridge and view layering, rewarded and interstitial ads
 * reloading after use, store and email intents, analytics events and error reports, and the dialog
 * after a failed sign-in. Each test gets a fresh activity, game view and AppServices from
 * createServices, so the platform is registered anew before every test.
 */
package app.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalteTor.Launchers.AndroidLauncher;

import app.ads2.AdConfig;
import app.asset2.Globals;
import app.loading.LoadState;
import app.model.EntryBuilder;
import app.store.Registry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import game.MainGame;

/**
 * AppServices on an AndroidLauncher built by Robolectric (not created, so the game does not start),
 * reached through the bridge it registers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    private AndroidLauncher activity;
    private AppServices services;
    private View gameView;

    @Before
    public void createServices() {
        activity = Robolectric.buildActivity(AndroidLauncher.class).get();
        gameView = new View(activity);
        // Constructing AppServices is what sets Globals.platform to a NativeBridge holding it, as
        // the first test checks.
        services = new AppServices(activity, gameView);
    }

    @Test
    public void registersTheBridgeAndPutsTheBannerOverTheGameView() {
        assertSame(services, ((NativeBridge) Globals.platform).services);
        // The game view and the banner container share one layer group, the first child of the
        // content view; the game view sits at index 0 and the banner at 1, drawn above it.
        ViewGroup layers = (ViewGroup) services.bannerAds.container.getParent();
        assertSame(layers, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(gameView, layers.getChildAt(0));
        assertSame(services.bannerAds.container, layers.getChildAt(1));
        // No remote values: every key reads as absent, so the game's defaults apply.
        assertFalse(Globals.platform.getFloatConfig("speed").isSet);
    }

    @Test
    public void adsLoadWithTheGamesUnitIdsAndARewardedShowReportsTheReward() {
        assertFalse(Globals.platform.isRewardedLoaded());
        // As in onCreate; the game's frames don't run, as the looper isn't idled.
        activity.initializeForView(new MainGame(), new AndroidApplicationConfiguration());
        AdConfig.loadAdIds();
        // Once the ids load, the interstitial and banner states read loaded and a rewarded ad is
        // ready.
        assertEquals(LoadState.loaded, Globals.interstitialState);
        assertEquals(LoadState.loaded, Globals.bannerState);
        assertTrue(Globals.platform.isRewardedLoaded());

        boolean[] rewarded = new boolean[1];
        Globals.platform.showRewardedAd(success -> rewarded[0] = success);
        // The reward is reported before showRewardedAd returns, with success true.
        assertTrue(rewarded[0]);
        // Its dismissal requests the next one, which the stand-in loads at once.
        assertTrue(Globals.platform.isRewardedLoaded());
    }

    @Test
    public void aRewardedAdThatFailsToShowReportsNoRewardAndTheNextLoads() {
        // Sets the three unit ids directly, without the game's config.
        Globals.platform.setAdUnitIds("interstitial", "rewarded", "banner");
        RewardedAdManager ads = services.rewardedAds;
        // Held to show that a fresh ad replaces it.
        var stale = ads.rewardedAd;
        Boolean[] reported = new Boolean[1];
        ads.rewardCallback = success -> reported[0] = success;
        // As the SDK answers the show of an ad that has expired.
        new RewardedDismissCallback(ads).onAdFailedToShowFullScreenContent(new AdError());
        // A failed show reports false, not nothing: the array starts as null, so a missing report
        // would fail here.
        assertEquals(Boolean.FALSE, reported[0]);
        assertTrue(ads.rewardedAd != null && ads.rewardedAd != stale && Globals.platform.isRewardedLoaded());
    }

    @Test
    public void aSecondInterstitialIsLoadedOnceTheFirstIsDismissed() {
        Globals.platform.setAdUnitIds("interstitial", "rewarded", "banner");
        var first = services.interstitialAds.interstitialAd;
        Globals.platform.showInterstitial();
        // Showing the first ad leads to a second one being loaded, so the state reads loaded
        // again.
        assertEquals(LoadState.loaded, Globals.interstitialState);
        assertTrue(services.interstitialAds.interstitialAd != null && services.interstitialAds.interstitialAd != first);
    }

    @Test
    public void openStoreShowsThePackagesStorePage() {
        Globals.platform.openStore();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is opened through a market: URI with the app's package id.
        assertEquals("market://details?id=com.dpig.onetfruit", intent.getDataString());
    }

    @Test
    public void sendEmailOffersMailAppsForTheMessage() {
        Globals.platform.sendEmail("help@example.com", "Hello", "Text");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail intent is wrapped in a chooser, so the user picks the app.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The mailto: selector limits the choice to mail apps, while the send intent carries the
        // address, subject and text.
        assertEquals("mailto:", mail.getSelector().getDataString());
    }

    @Test
    public void eventsAndErrorsReachAnalyticsAndTheErrorReports() {
        // An EntryBuilder starts with a count read from the tuning table.
        app.core.Globals.store = new Registry();
        app.core.Globals.store.load();
        Globals.platform.logEvent("level_end", new EntryBuilder().addInt("stars", 3));
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        // The last logged event is the one just sent.
        Pair<String, Bundle> event = events.get(events.size() - 1);
        assertEquals("level_end", event.first);
        // The int parameter 3 arrives in the bundle as the string "3".
        assertEquals("3", event.second.getString("stars"));

        RuntimeException error = new RuntimeException("x");
        Globals.platform.logException(error);
        // The exception object itself reaches the Crashlytics reports.
        assertTrue(FirebaseCrashlytics.getInstance().reports.contains(error));
    }

    @Test
    public void aSignInResultOfNobodySignedInSaysSo() {
        // Result code 0 is Activity.RESULT_CANCELED, sent with an empty Intent.
        services.onActivityResult(9002, 0, new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can't login.", shadowOf(dialog).getMessage());
    }
}
