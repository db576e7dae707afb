/*
 * Requests rewarded ads on the UI thread and records whether the user earned the reward during a
 * show. The flow is setAdUnitId, then retryLoad to request. RewardedLoadCallback stores the ad
 * with its RewardedDismissCallback, and showRewardedAd shows it with a UserRewardListener. The
 * dismiss callback then clears the ad, reports the result and retries.
 */
package app.launcher;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.asset2.Globals;
import app.loading.LoadState;
import app.loading.RewardCallback;

/**
 * Loads and shows one rewarded ad. Its load state is kept in Globals.rewardedState and the outcome goes
 * to a RewardCallback.
 */
public class RewardedAdManager {

    public RewardedAd rewardedAd;
    public RewardCallback rewardCallback;
    /**
     * Reset to false by each showRewardedAd and set to true by UserRewardListener during the show.
     */
    public boolean rewardEarned;
    public AndroidLauncher activity;
    public String adUnitId;
    public boolean adUnitIdSet;

    public RewardedAdManager(AndroidLauncher activity) {

        this.activity = activity;
        Globals.rewardedState = LoadState.failedToLoad;
    }

    private void requestRewarded() {
        RewardedDismissCallback callback = new RewardedDismissCallback(this);

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(activity, adUnitId, adRequest, new RewardedLoadCallback(this, callback));
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
        adUnitIdSet = true;
    }

    public final void loadAd() {

        // The null check comes before the loading state is set, so a missing id keeps failedToLoad
        // and a later retryLoad can try again.
        if (adUnitId == null) {
            Globals.rewardedState = LoadState.failedToLoad;
            return;
        }

        Globals.rewardedState = LoadState.loading;

        activity.runOnUiThread(() -> requestRewarded());
    }

    public void retryLoad() {

        if (adUnitIdSet) {
            if (Globals.rewardedState == LoadState.failedToLoad) {
                loadAd();
            }
        }
    }

    /**
     * Shows the loaded ad; the listener gets its result. With no loaded ad the listener is not stored.
     */
    public void showRewardedAd(RewardCallback listener) {
        if (rewardedAd != null) {
            rewardCallback = listener;
            rewardEarned = false;

            // Drops to failedToLoad while the ad is on screen, so isRewardedLoaded reports false.
            // rewardedAd stays set until the dismiss callback clears it.
            Globals.rewardedState = LoadState.failedToLoad;
            activity.runOnUiThread(() -> showRewarded());
        }
    }

    public static RewardCallback getRewardListener(RewardedAdManager self) {
        return self.rewardCallback;
    }

    public static RewardedAd getRewardedAd(RewardedAdManager self) {
        return self.rewardedAd;
    }

    public static boolean isRewardEarned(RewardedAdManager self) {
        return self.rewardEarned;
    }

    public static void setRewardedAd(RewardedAdManager self, RewardedAd rewardedAd) {
        self.rewardedAd = rewardedAd;

    }

    public static void setRewardEarned(RewardedAdManager self, boolean rewardEarned) {
        self.rewardEarned = rewardEarned;
    }

    private void showRewarded() {
        rewardedAd.show(activity, new UserRewardListener(this));
    }

    /**
     * Reads only the shared state, not rewardedAd.
     */
    public boolean isRewardedLoaded() {
        return Globals.rewardedState == LoadState.loaded;
    }
}
