/*
 * Runs the shop's watch-search action directly from the menu twice. It checks that the search
 * count grows by the configured reward each time, so a second ad right after the first still pays.
 */
package app.screens2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Globals;
import app.game.GameGlobals;
import app.game.TextKeys;

/**
 * The shop's search watch row, twice in a row: each rewarded ad is shown and grants its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdsTest {

    @Test
    public void twoRewardedAdsInARowEachGrantTheirReward() {
        MenuStart.startAtTheMenu();
        // The reward is read from the store, so the expected totals follow whatever amount is
        // configured.
        int reward = Globals.readInt(TextKeys.searchRewardAmount);
        int before = Globals.progressTracker.value.searchCount.getValue();

        GameGlobals.shopView.watchSearchAction.run();
        MenuStart.frames(30);
        assertEquals(before + reward, (int) Globals.progressTracker.value.searchCount.getValue());

        // The second run must add the reward again on top of the first, giving before plus twice
        // the reward.
        GameGlobals.shopView.watchSearchAction.run();
        MenuStart.frames(30);
        assertEquals(before + 2 * reward, (int) Globals.progressTracker.value.searchCount.getValue());
    }
}
