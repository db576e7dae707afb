/*
 * Builds the game's platform services for one activity: three ad managers, analytics, remote
 * config, a secondary module and sign-in. It then registers them with NativeBridge so shared code
 * reaches them through Globals.platform. Ad unit ids arrive later through setAdUnitIds, and only
 * then can the ad managers start loading. It also routes activity results to sign-in and offers
 * helpers for the device IP, the store page and e-mail.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.View;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.ads.AdRequest;
import app.asset2.Globals;
import extras.SecondaryModule;

public class AppServices {

    public String packageName;

    public InterstitialAdManager interstitialAds;
    public RewardedAdManager rewardedAds;
    public BannerAdManager bannerAds;
    public AnalyticsTracker analytics;
    public RemoteConfigManager remoteConfig;
    public SecondaryModule extraModule;
    public SignInManager signIn;
    public AndroidLauncher activity;

    public AppServices(AndroidLauncher activity, View gameView) {
        this.activity = activity;
        packageName = activity.getPackageName();


        interstitialAds = new InterstitialAdManager(activity);
        rewardedAds = new RewardedAdManager(activity);
        bannerAds = new BannerAdManager(activity, gameView);
        analytics = new AnalyticsTracker(activity);
        remoteConfig = new RemoteConfigManager(activity);
        extraModule = new SecondaryModule(activity);
        signIn = new SignInManager(activity);

        // Registered last, so the bridge in Globals.platform sees only fully built components.
        NativeBridge.register(this);
    }

    public String getIpAddress() {
        try {
            @SuppressWarnings("deprecation")
            String ip = Formatter.formatIpAddress(((WifiManager)
                    activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress());
            return ip;
        } catch (Exception e) {
        }
        return "0.0.0.0";
    }

    /**
     * Each manager's retryLoad requests only when its id is set and its state is failedToLoad, so
     * calling this while ads are loaded or loading leaves them alone.
     */
    public void refreshAds() {

        interstitialAds.retryLoad();
        rewardedAds.retryLoad();
        bannerAds.retryLoad();
    }

    /**
     * Opens this package's page through a market URI. If no app handles it, the exception is
     * swallowed and nothing happens.
     */
    public void openStore() {
        try {
            String packageName = activity.getApplicationContext().getPackageName();

            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
        }
    }

    /**
     * No ad can load before its id is set. Each manager starts in failedToLoad, so the refresh
     * right after this starts the first load of all three.
     */
    public void setAdUnitIds(String interstitial, String rewarded, String banner) {

        interstitialAds.setAdUnitId(interstitial);
        rewardedAds.setAdUnitId(rewarded);
        bannerAds.setAdUnitId(banner);

        refreshAds();
    }

    /**
     * Lets the anonymous Runnable in sendEmail reach the activity.
     */
    public static AndroidLauncher getActivity(AppServices self) {
        return self.activity;
    }

    public static final AdRequest.Builder createAdRequestBuilder() {
        return new AdRequest.Builder();
    }

    /**
     * Results with any other request code are ignored here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9002 is the sign-in request code used by SignInManager
        if (requestCode == 9002) {
            signIn.handleSignInResult(data);
        }
    }

    public void sendEmail(String account, String subject, String message) {

        // The chooser is started on the UI thread. Failures are logged through Globals.platform.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The selector limits the chooser to e-mail apps
                    Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                    selectorIntent.setData(Uri.parse("mailto:"));

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{account});
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    intent.setSelector(selectorIntent);

                    AppServices.getActivity(AppServices.this).startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (Exception e) {
                    Globals.platform.logException(e);
                }
            }
        });
    }

}
