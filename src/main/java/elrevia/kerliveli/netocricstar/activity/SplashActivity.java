/*
 * Runs at launch. It stores the API base URL, then, when online, posts this app's package name to
 * app_detail.php and caches the returned settings in preferences. These include the ad ids and the
 * app list that More_Activity later reads. After the fetch, a Facebook interstitial is created and
 * loaded if its id is non-empty, and SplashStatusRunnable is posted to run 2000 ms later. When
 * offline, only a toast appears and the splash screen stays up. goToStart opens StartActivity and
 * finishes the splash screen.
 */
package elrevia.kerliveli.netocricstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

import app.ads.SplashInterstitialAdListener;
import app.ads.SplashStatusRunnable;
import app.ads2.InternetHelper;
import app.ads2.LoadingBase;
import app.ads2.NetworkChecker;
import app.ads2.PreferencesStore;
import app.animation.DampedInterpolator;

import org.json.JSONObject;

import java.util.ArrayList;

import elrevia.kerliveli.netocricstar.R;

public class SplashActivity extends AppCompatActivity {
    public Context context;
    public PreferencesStore settings;
    public NetworkChecker networkChecker;
    public LoadingBase loadingDialog;

    public InternetHelper apiClient;
    public String packageName, baseUrl;
    /**
     * goToStart sets this back to false.
     */
    public boolean launched = false;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        settings = new PreferencesStore(context);
        networkChecker = new NetworkChecker(context);
        loadingDialog = new LoadingBase(context);
        apiClient = new InternetHelper(context);
        packageName = getPackageName();
        baseUrl = DampedInterpolator.apiBaseUrl;
        // commit() writes synchronously on the main thread, so the value is stored before the
        // fetch starts.
        settings.preferences.edit().putString(settings.baseUrlKey, baseUrl).commit();

        if (networkChecker.isOnline()) {
            loadingDialog.showLoading();

            new FetchConfigTask().execute();
        } else {
            Toast.makeText(SplashActivity.this, "network is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires interstitialAd to be non-null whenever the interstitial id is non-empty.
     * onPostExecute creates it just before calling this method. An ad that is already loaded is
     * not requested again.
     */
    public void loadInterstitial() {
        if (!settings.getFbInterstitialId().equalsIgnoreCase("")) {
            if (!interstitialAd.isAdLoaded()) interstitialAd.loadAd();
        }
    }

    public final void goToStart() {
        // launched is reset before StartActivity starts and this activity finishes.
        launched = false;
        Intent in = new Intent(context, StartActivity.class);
        startActivity(in);
        finish();
    }

    public class FetchConfigTask extends AsyncTask<Void, Void, Void> {
        public String response = "";
        /**
         * Lets code that is handed only this task reach the enclosing splash screen.
         */
        public SplashActivity activity = SplashActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // These raw lists are parallel: the key at each index pairs with the value at the same
            // index. Here they hold the single pair pname → package name.
            ArrayList keys = new ArrayList();
            ArrayList values = new ArrayList();
            keys.add("pname");
            values.add(packageName);
            response = apiClient.postForm(baseUrl + "app_detail.php", keys, values);
            try {
                // A null or empty reply saves nothing, but onPostExecute still runs and uses
                // whatever values earlier runs left in preferences.
                if (response != null && !response.equalsIgnoreCase("")) {
                    JSONObject responseParser = new JSONObject(response);
                    String isSuccessful = responseParser.get("Success").toString();
                    // The comparison ignores case, so both "True" and "true" count as success.
                    if (isSuccessful.equalsIgnoreCase("True")) {
                        // Each value is committed separately. If a key is missing, get() throws
                        // and the remaining writes are skipped. For example, without "fb_inr" the
                        // nine values above it are updated and the five Facebook keys keep their
                        // old values.
                        settings.preferences.edit().putString(settings.myResultKey, responseParser.getJSONArray("data").toString()).commit();
                        settings.preferences.edit().putString(settings.interstitialAdsKey, responseParser.get("interstitial_ad").toString()).commit();
                        settings.preferences.edit().putString(settings.bannerAdsCodeKey, responseParser.get("banner_ad").toString()).commit();
                        settings.preferences.edit().putString(settings.videoCodeKey, responseParser.get("video_ad").toString()).commit();
                        settings.preferences.edit().putString(settings.isVisibleKey, responseParser.get("is_visible").toString()).commit();
                        settings.preferences.edit().putString(settings.adsIdKey, responseParser.get("app_id").toString()).commit();
                        settings.preferences.edit().putString(settings.nativeAdKey, responseParser.get("native_id").toString()).commit();
                        settings.preferences.edit().putString(settings.displayAdTypeKey, responseParser.get("display_ad_type").toString()).commit();
                        settings.preferences.edit().putString(settings.privacyPolicyKey, responseParser.get("privacy_link").toString()).commit();

                        settings.preferences.edit().putString(settings.fbInterstitialKey, responseParser.get("fb_inr").toString()).commit();
                        settings.preferences.edit().putString(settings.fbBannerKey, responseParser.get("fb_bnr").toString()).commit();
                        settings.preferences.edit().putString(settings.fbNativeKey, responseParser.get("fb_ntv").toString()).commit();
                        settings.preferences.edit().putString(settings.fbVideoKey, responseParser.get("fb_vdo").toString()).commit();
                        settings.preferences.edit().putString(settings.fbNativeBannerKey, responseParser.get("native_banner_ad").toString()).commit();
                    } else {
                        // If "Message" is missing, get() throws and no toast is shown.
                        final String message = "" + responseParser.get("Message").toString();
                        // Toasts must be shown on the main thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SplashActivity.this, message, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The id comes from preferences, so it may be left over from an earlier run if this
            // fetch failed.
            if (!settings.getFbInterstitialId().equalsIgnoreCase("")) {
                interstitialAd = new InterstitialAd(SplashActivity.this, settings.getFbInterstitialId());
                interstitialAd.setAdListener(new SplashInterstitialAdListener(SplashActivity.this));
                loadInterstitial();
            }
            // The Handler is created on the main thread, so the runnable runs there. It fires
            // after 2000 ms whatever happens to the ad, and it is handed this task rather than the
            // activity.
            new Handler().postDelayed(new SplashStatusRunnable(this), 2000);
        }
    }


}
