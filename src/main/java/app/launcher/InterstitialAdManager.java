package app.launcher;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.asset2.Globals;
import app.loading.LoadState;

/**
 * Loads and shows one interstitial at a time. Its load state lives in Globals.interstitialState.
 */
public class InterstitialAdManager {

    public AndroidLauncher activity;
    public InterstitialAd interstitialAd;
    public String adUnitId;
    public boolean adUnitIdSet;

    public InterstitialAdManager(AndroidLauncher activity) {
        this.activity = activity;
        // Starts as failedToLoad, so the first retryLoad after setAdUnitId issues a request.
        Globals.interstitialState = LoadState.failedToLoad;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
        adUnitIdSet = true;
    }

    public final void loadInterstitial() {
        Globals.interstitialState = LoadState.loading;

        // No request is made without a unit id. The state returns to failedToLoad so a later retry
        // can run.
        if (adUnitId == null) {
            Globals.interstitialState = LoadState.failedToLoad;
            return;
        }

        // Drops the shown ad once the user closes it
        FullScreenContentCallback dismissCallback = new FullScreenContentCallback() {

            @Override
            public void onAdDismissedFullScreenContent() {
                // Once cleared, showInterstitial does nothing until another ad has loaded. The
                // state goes back to failedToLoad so this retry requests the next ad.
                interstitialAd = null;
                Globals.interstitialState = LoadState.failedToLoad;
                retryLoad();
            }

            // An ad that fails to show (one that has expired, say) is dropped as a closed one is.
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                onAdDismissedFullScreenContent();
            }
        };

        activity.runOnUiThread(() -> requestAd(dismissCallback));
    }

    public void retryLoad() {
        if (adUnitIdSet
                && Globals.interstitialState == LoadState.failedToLoad) {
            loadInterstitial();
        }
    }

    public void showInterstitial() {

        // With no loaded ad this call does nothing.
        if (interstitialAd != null) {
            activity.runOnUiThread(() -> displayAd());
        }
    }

    public static InterstitialAd getInterstitialAd(InterstitialAdManager self) {
        return self.interstitialAd;
    }

    public static void setInterstitialAd(InterstitialAdManager self, InterstitialAd interstitialAd) {
        self.interstitialAd = interstitialAd;
    }

    private void requestAd(FullScreenContentCallback dismissCallback) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialLoadCallback(this, dismissCallback));
    }

    private void displayAd() {
        interstitialAd.show(activity);
    }
}
