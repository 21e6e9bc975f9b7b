/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
 * members this app calls, enough for its code to run. See README.md.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * loadAd() always succeeds: onAdLoaded arrives on the main thread. The texts are plain
 * placeholders, and the registered views are only kept until unregisterView().
 */
public class NativeAd implements Ad {
    public final String placementId;
    public NativeAdListener listener;
    public View registeredView;
    public List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "Ad text";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = clickableViews;
    }

    /** Drops the listener and the registered views, so a load still under way reports to no one. */
    public void destroy() {
        listener = null;
        unregisterView();
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
    }
}
