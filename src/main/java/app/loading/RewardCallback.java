package app.loading;

/**
 * The answer to an offer (a rewarded ad, the another-life dialog): ok is true when it was
 * accepted and its reward is due.
 */
public interface RewardCallback {
    void onResult(boolean ok);
}
