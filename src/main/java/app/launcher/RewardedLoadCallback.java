/*
 * Receives the result of a rewarded-ad load and records it in Globals.rewardedState.
 */
package app.launcher;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import app.asset2.Globals;
import app.loading.LoadState;

public class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final RewardedAdManager manager;
    public final FullScreenContentCallback callback;

    public RewardedLoadCallback(RewardedAdManager manager, FullScreenContentCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * The stored ad gets the dismiss callback made in requestRewarded. That callback later clears
     * the ad, reports the reward and retries loading.
     */
    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Globals.rewardedState = LoadState.loaded;

        RewardedAdManager.setRewardedAd(manager, rewardedAd);
        RewardedAdManager.getRewardedAd(manager).setFullScreenContentCallback(callback);
    }

    /**
     * Only the state is reset; a later retryLoad asks again.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Globals.rewardedState = LoadState.failedToLoad;
    }

}
