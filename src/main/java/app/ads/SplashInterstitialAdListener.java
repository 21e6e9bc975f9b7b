/*
 * Moves SplashActivity on to its start step from interstitial callbacks. Dismissal always calls
 * goToStart, while an error does so only once launched is true, which SplashStatusRunnable sets
 * after a successful config response.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import elrevia.kerliveli.netocricstar.activity.SplashActivity;

/**
 * Listener for Interstitial Ad Callbacks from Facebook Audience Network
 */
public class SplashInterstitialAdListener implements InterstitialAdListener {

    public final SplashActivity activity;

    public SplashInterstitialAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.goToStart();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Before launch, an error does nothing here; the config handler then finds no loaded ad
        // and calls goToStart itself.
        if (activity.launched) {
            activity.goToStart();
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
