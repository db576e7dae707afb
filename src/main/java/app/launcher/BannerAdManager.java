/*
 * Puts a full-width banner AdView in a top-aligned container layered above the game view, making
 * that layout the activity's content. The banner's load state is tracked in Globals.bannerState.
 * Construction builds the layout and then marks the banner failed and hidden, so nothing loads
 * until setAdUnitId and retryLoad run. After that the AdListener moves the state to loaded or
 * failedToLoad, and visibility and alignment changes are posted to the UI thread.
 */
package app.launcher;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalteTor.Launchers.AndroidLauncher;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import app.asset2.Globals;
import app.loading.LoadState;

/**
 * Owns the banner AdView and its container. Its load state lives in Globals.bannerState, which the
 * listener and retryLoad read and write.
 */
public class BannerAdManager {

    public AdView adView;
    public LinearLayout container;
    public AndroidLauncher activity;
    /**
     * Becomes true in setAdUnitId; while it is false, retryLoad does nothing.
     */
    public boolean adUnitIdSet;

    public BannerAdManager(AndroidLauncher activity, View view) {
        this.activity = activity;
        init(view);
    }

    /**
     * Runs at startup as the initial state. The listener's own failure path only sets the state
     * and leaves visibility unchanged.
     */
    public final void onBannerFailed() {
        hideBanner();
        Globals.bannerState = LoadState.failedToLoad;
    }

    public void setAdUnitId(String id) {
        adUnitIdSet = true;
        adView.setAdUnitId(id);
    }

    public final void buildLayout(View gameView) {
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        adView = new AdView(activity);
        adView.setLayoutParams(adParams);
        adView.setAdSize(createAdSize());

        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.TOP);
        container.addView(adView);

        // The banner container is layered over the game view
        FrameLayout parentLayout = new FrameLayout(activity);
        // The game view is added first so that the container, added second, draws over it.
        parentLayout.addView(gameView);
        parentLayout.addView(container);

        activity.setContentView(parentLayout);

        // Attached once adView exists; it moves Globals.bannerState to loaded or failedToLoad.
        attachListener();
    }

    /**
     * buildLayout must come first, because onBannerFailed hides adView, which is created there.
     */
    public final void init(View gameView) {
        buildLayout(gameView);
        onBannerFailed();
    }

    public final void loadAd() {
        // Loading is set before the request is posted, so a retryLoad in between sees loading and
        // posts no second request.
        Globals.bannerState = LoadState.loading;

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getAdView(BannerAdManager.this).loadAd(AppServices.createAdRequestBuilder().build());
            }
        });
    }

    public void retryLoad() {
        if (adUnitIdSet) {
            // Only a failed banner is reloaded. A loaded or loading one is left alone.
            if (Globals.bannerState == LoadState.failedToLoad) {
                loadAd();
            }
        }
    }

    public static AdView getAdView(BannerAdManager self) {
        return self.adView;
    }

    public static LinearLayout getContainer(BannerAdManager self) {
        return self.container;
    }

    public static void hideFromUi(BannerAdManager self) {
        self.hideBanner();
    }

    public void hideOnUiThread() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideFromUi(BannerAdManager.this);
            }
        });
    }

    public final void hideBanner() {
        // Touches the view directly and leaves the load state unchanged; callers off the UI thread
        // go through hideOnUiThread.
        adView.setVisibility(View.GONE);
    }

    public final void attachListener() {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Globals.bannerState = LoadState.failedToLoad;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Globals.bannerState = LoadState.loaded;
            }
        });
    }

    public void topAlignContainer() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getContainer(BannerAdManager.this).setGravity(Gravity.TOP);
            }
        });
    }

    public void showBanner() {
        // The load state is not checked, so the view can be made visible before any ad has loaded.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getAdView(BannerAdManager.this).setVisibility(View.VISIBLE);
            }
        });
    }

    public final AdSize createAdSize() {
        // FULL_WIDTH follows the container's width, and the height is fixed at 55 dp.
        return new AdSize(AdSize.FULL_WIDTH, 55);
    }
}
