/*
 * Reacts to native ad callbacks for More_Activity by binding the loaded ad into the dialog given
 * at construction. The other callbacks do nothing.
 */
package app.ads;

import android.app.Dialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import elrevia.kerliveli.netocricstar.activity.More_Activity;

/**
 * Listener for Native Ads loaded from the Facebook Audience Network
 */
public class MoreActivityAdListener implements NativeAdListener {

    public final More_Activity activity;
    public final Dialog dialog;

    public MoreActivityAdListener(More_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad comes from the activity's nativeAd field, not the callback argument, so that
        // field must hold the ad before loading finishes.
        activity.bindNativeAd(activity.nativeAd, dialog);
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
