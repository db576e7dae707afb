/*
 * Implements PlatformInterface on Android by forwarding each call to the matching member of one
 * AppServices. register installs a new bridge as Globals.platform, which is how shared game code
 * reaches ads, analytics, remote config, sign-in and device features. The bridge keeps no state
 * beyond the services reference.
 */
package app.launcher;

import app.asset2.Globals;
import app.loading.RewardCallback;
import app.model.EntryBuilder;
import app.util2.TaggedValue;
import platform.PlatformInterface;

public class NativeBridge implements PlatformInterface {

    public AppServices services;

    public NativeBridge(AppServices services) {
        this.services = services;
    }
    /**
     * Each call replaces the previous bridge, so the most recently built AppServices is the one
     * that is reached.
     */
    public static void register(AppServices services) {
        // Installs the bridge in Globals.platform, through which code such as AppServices.sendEmail
        // reaches these services.
        Globals.platform = new NativeBridge(services);
    }

    @Override
    public String getIpAddress() {
        return services.getIpAddress();
    }

    @Override
    public void logException(Throwable t) {
        services.analytics.reportError(t);
    }

    @Override
    public void setAdUnitIds(String interstitial, String rewarded, String banner) {
        services.setAdUnitIds(interstitial, rewarded, banner);
    }

    @Override
    public TaggedValue<Float> getFloatConfig(String key) {
        // Returns an empty TaggedValue when the key is unset, empty or not a number.
        return services.remoteConfig.getFloat(key);
    }

    @Override
    public void sendEmail(String account, String subject, String message) {
        services.sendEmail(account, subject, message);
    }

    @Override
    public void logEvent(String event, EntryBuilder params) {
        services.analytics.logEvent(event, params);
    }

    @Override
    public void retrySignIn() {
        services.signIn.retrySignIn();
    }

    @Override
    public boolean isRewardedLoaded() {
        // True only while Globals.rewardedState is loaded. Showing an ad resets that state, so
        // this is false while the ad is on screen.
        return services.rewardedAds.isRewardedLoaded();
    }

    @Override
    public void openStore() {
        services.openStore();
    }

    @Override
    public TaggedValue<Integer> getIntConfig(String key) {
        return services.remoteConfig.getInt(key);
    }

    @Override
    public void showRewardedAd(RewardCallback callback) {
        // With no ad loaded, the callback is not stored and nothing happens.
        services.rewardedAds.showRewardedAd(callback);
    }

    @Override
    public void hideBanner() {
        // Posted to the UI thread, since it changes the AdView.
        services.bannerAds.hideOnUiThread();
    }

    @Override
    public void showInterstitial() {
        // Does nothing while no interstitial is held.
        services.interstitialAds.showInterstitial();
    }

    @Override
    public TaggedValue<String> getStringConfig(String key) {
        return services.remoteConfig.getString(key);
    }

    @Override
    public void topAlignBanner() {
        services.bannerAds.topAlignContainer();
    }

    @Override
    public void refreshAds() {
        services.refreshAds();
    }

    @Override
    public void showBanner() {
        services.bannerAds.showBanner();
    }


}
