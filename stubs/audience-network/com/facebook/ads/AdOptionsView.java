/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
 * members this app calls, enough for its code to run. See README.md.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A plain, empty view. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
    }
}
