/*
 * Receives the outcome of an interstitial load started by InterstitialAdManager and records it in
 * Globals.interstitialState.
 */
package app.launcher;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.asset2.Globals;
import app.loading.LoadState;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdManager manager;
    public final FullScreenContentCallback callback;

    public InterstitialLoadCallback(InterstitialAdManager manager, FullScreenContentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * The ad is stored in the manager and given the dismiss callback. Closing it, or a failure to
     * show it, then clears the ad and requests the next one.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Globals.interstitialState = LoadState.loaded;

        InterstitialAdManager.setInterstitialAd(manager, interstitialAd);
        InterstitialAdManager.getInterstitialAd(manager).setFullScreenContentCallback(callback);
    }

    /**
     * Only the state changes here; the next retryLoad asks again.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Globals.interstitialState = LoadState.failedToLoad;
    }
}
