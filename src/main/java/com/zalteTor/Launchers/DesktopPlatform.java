package com.zalteTor.Launchers;

import app.core.Features;
import app.core.GameState;
import app.ads.AdManager;
import app.loading.RewardCallback;
import app.model.EntryBuilder;
import app.util2.TaggedValue;
import platform.PlatformInterface;

/**
 * The desktop build's platform services: ads go to the desktop ad simulator (GameState.scene),
 * remote config has no values, and the rest is logged.
 */
public class DesktopPlatform implements PlatformInterface
{
	public String getIpAddress() { return ""; }

	public void logException(Throwable t) { t.printStackTrace(); }

	public void setAdUnitIds(String interstitial, String rewarded, String banner) { }

	public TaggedValue<Float> getFloatConfig(String key) { return TaggedValue.empty(); }

	public void sendEmail(String account, String subject, String message) { Features.log("mail to " + account + ": " + subject); }

	public void logEvent(String event, EntryBuilder params) { }

	public void retrySignIn() { }

	public boolean isRewardedLoaded() { return true; }

	public void openStore() { Features.log("store"); }

	public TaggedValue<Integer> getIntConfig(String key) { return TaggedValue.empty(); }

	public void showRewardedAd(RewardCallback callback) { GameState.adManager.showVideoReward(callback); }

	public void hideBanner() { GameState.adManager.hideBanner(); }

	public void showInterstitial() { GameState.adManager.showFullScreen(); }

	public TaggedValue<String> getStringConfig(String key) { return TaggedValue.empty(); }

	/** As on Android, the banner moves to the top of the screen. */
	public void topAlignBanner() { AdManager.bannerAd.setTop(0).alignTop(); }

	public void refreshAds() { }

	public void showBanner() { GameState.adManager.showBanner(); }
}
