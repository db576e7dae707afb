/*
 * Marks the manager as having earned the reward. RewardedDismissCallback reads that flag when the
 * ad closes.
 */
package app.launcher;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class UserRewardListener implements OnUserEarnedRewardListener {

    public final RewardedAdManager manager;

    public UserRewardListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdManager.setRewardEarned(manager, true);
    }
    ;
}
