package app.asset2;

/**
 * The ad load states (bannerState, interstitialState, rewardedState) as the debug screen names them.
 */
public class AssetStatus extends Globals {
}
