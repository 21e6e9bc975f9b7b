/*
 * Reads a stored Facebook Audience Network banner placement id from shared preferences and, when
 * one is stored, adds a 50dp-high banner view to a given layout and starts loading it.
 */
package app.ads2;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BannerAdHelper {
    public Context context;
    public PreferencesStore preferencesStore;

    public BannerAdHelper(Context context) {
        this.context = context;
        preferencesStore = new PreferencesStore(context);
    }

    public void loadBanner(LinearLayout layout) {

        String fbBannerId = preferencesStore.preferences.getString(preferencesStore.fbBannerKey, "");
        // An unset key returns the empty default, so no view is added and no ad load is requested.
        if (!fbBannerId.equalsIgnoreCase("")) {
            AdView adView = new AdView(context, fbBannerId, AdSize.BANNER_HEIGHT_50);
            layout.addView(adView);
            adView.loadAd();
        }
    }

}
