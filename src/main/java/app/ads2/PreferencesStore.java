/*
 * Opens the app's private shared preferences file, named after the package, and holds the key
 * strings under which ad ids, links and flags are stored. Three getters read specific keys, each
 * with an empty-string default.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {
    /**
     * Public so callers can read other keys directly, as BannerAdHelper does with fbBannerKey.
     */
    public SharedPreferences preferences;
    public String privacyPolicyKey = "privacy_policy_link";
    public String interstitialAdsKey = "Interstialads_id";
    public String bannerAdsCodeKey = "Bannerads_code";
    public String decryptedKey = "decrypted";
    public String nativeAdKey = "nativead";
    public String videoCodeKey = "video_code";
    public String isVisibleKey = "is_visible";
    public String adsIdKey = "ads_id";
    public String displayAdTypeKey = "display_ad_type";
    public String fbInterstitialKey = "fb_inr";
    public String fbBannerKey = "fb_bnr";
    public String fbNativeKey = "fb_ntv";
    public String fbVideoKey = "fb_vdo";
    public String fbNativeBannerKey = "fb_ntvbnr";

    public String myResultKey = "myresult";
    public String baseUrlKey = "base_url";


    public PreferencesStore(Context context) {
        // Every instance opens the same file, so values written through one instance are visible
        // through the others.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }


    public String getFbInterstitialId() {
        return preferences.getString(fbInterstitialKey, "");
    }

    public String getFbNativeId() {
        return preferences.getString(fbNativeKey, "");
    }

    public String getMyResult() {
        return preferences.getString(myResultKey, "");

    }
}
