package platform;

import app.loading.RewardCallback;
import app.model.EntryBuilder;
import app.util2.TaggedValue;

/**
 * What the game asks of the platform: ads, remote config, analytics, error reports, sign-in, store
 * and e-mail. NativeBridge implements it on Android and is kept in app.asset2.Globals.platform.
 */
public interface PlatformInterface {

    String getIpAddress();

    void logException(Throwable t);

    void setAdUnitIds(String interstitial, String rewarded, String banner);

    TaggedValue<Float> getFloatConfig(String key);

    void sendEmail(String account, String subject, String message);

    void logEvent(String event, EntryBuilder params);

    void retrySignIn();

    boolean isRewardedLoaded();

    void openStore();

    TaggedValue<Integer> getIntConfig(String key);

    void showRewardedAd(RewardCallback callback);

    void hideBanner();

    void showInterstitial();

    TaggedValue<String> getStringConfig(String key);

    void topAlignBanner();

    void refreshAds();

    void showBanner();
}
