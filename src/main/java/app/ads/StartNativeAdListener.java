/*
 * Shows a native ad on StartActivity once it loads, by handing the activity's own nativeAd field
 * to showNativeAd. Errors, clicks, impressions and media downloads are ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import elrevia.kerliveli.netocricstar.activity.StartActivity;

/**
 * Listener for Native Ads loaded from the Facebook Audience Network
 */
public class StartNativeAdListener implements NativeAdListener {

    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Uses the field rather than the callback's ad, so the field must be assigned before the
        // load completes.
        activity.showNativeAd(activity.nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
