package app.launcher;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import app.asset2.Globals;
import app.loading.LoadState;

public class RewardedDismissCallback extends FullScreenContentCallback {

    public final RewardedAdManager manager;

    public RewardedDismissCallback(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    /**
     * rewardCallback was set by showRewardedAd before the show. The ad is cleared and the state
     * reset before reporting, so the callback already sees no ad loaded.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        RewardedAdManager.setRewardedAd(manager, null);
        Globals.rewardedState = LoadState.failedToLoad;

        RewardedAdManager.getRewardListener(manager).onResult(RewardedAdManager.isRewardEarned(manager));
        // failedToLoad lets this retry request the next ad.
        manager.retryLoad();
    }

    /**
     * An ad that fails to show (one that has expired, say) ends as a close does: no reward.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
    }
}
