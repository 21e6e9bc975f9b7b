/*
 * Runs the launch screen: it fills a list of other apps from a JSON string kept in
 * PreferencesStore, shows an optional native ad, and sends the user to HomeActivity when Start is
 * pressed, with an interstitial ad in between when one is configured and already loaded. onCreate
 * wires everything; LoadAppsTask fills radioList off the main thread, then setupAppList binds it
 * to the RecyclerView. The adRequested flag is set by the Start button and cleared by openHome,
 * and it decides whether the interstitial's error callback may also open HomeActivity. The share
 * and rate icons hand off to other apps through intents.
 */
package elrevia.kerliveli.netocricstar.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.ads.StartNativeAdListener;
import app.ads2.LoadingBase;
import app.ads2.NetworkChecker;
import app.ads2.PreferencesStore;
import app.ads2.RecyclerItemClickListener;
import app.adapters.MainMoreAppAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.RadioModel;

public class StartActivity extends AppCompatActivity {
    public Context context;
    public PreferencesStore adConfig;
    public LoadingBase loadingDialog;
    public NetworkChecker networkHelper;
    public RecyclerView moreAppsList;
    public ImageView shareImage, rateImage;
    /**
     * Stays null when no interstitial ID is stored; every use below is behind that ID check or a
     * null check.
     */
    public InterstitialAd interstitialAd;
    public Button startButton;
    public NativeAdLayout adContainer;
    // Facebook ads
    public com.facebook.ads.NativeAd nativeAd;



    /**
     * LoadAppsTask fills this in JSON order; the adapter and the item click handler both index
     * into it, so a row position is also an index here.
     */
    public ArrayList<RadioModel> radioList = new ArrayList<>();
    /**
     * True from a Start press until openHome runs; the interstitial error callback opens
     * HomeActivity only while it is set.
     */
    public boolean adRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context =  StartActivity.this;
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        startButton = findViewById(R.id.start_btn);
        moreAppsList = findViewById(R.id.moreapprec);
        adConfig = new PreferencesStore(context);
        networkHelper = new NetworkChecker(context);
        loadingDialog = new LoadingBase(context);
        shareImage = findViewById(R.id.imgshare);
        rateImage = findViewById(R.id.imgrate);
        // The interstitial is built only when an ID is stored, and loading starts at once so an ad
        // may be ready by the time Start is pressed.
        if (!adConfig.getFbInterstitialId().equalsIgnoreCase("")) {
            interstitialAd = new InterstitialAd(this, adConfig.getFbInterstitialId());
            interstitialAd.setAdListener(new InterstitialAdListener() {

                // Interstitial ad displayed callback
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                // Interstitial dismissed callback
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Home opens after the user closes the ad, not when it is shown.
                    openHome();
                }

                // Ad error callback
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Navigates only while a Start press is pending; errors from loads started in
                    // the background are ignored.
                    if (adRequested) {
                        openHome();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                // Ad clicked callback
                @Override
                public void onAdClicked(Ad ad) {

                }

                // Ad impression logged callback
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            loadInterstitial();
        }
        // Both the app list and the native ad need the network; offline, the list stays unbound
        // and no native ad is requested.
        if (networkHelper.isOnline()) {
            if (radioList.size() == 0) {
                // The loading dialog shown here is hidden in LoadAppsTask.onPostExecute.
                loadingDialog.showLoading();
                new LoadAppsTask().execute();
            } else {
                setupAppList();
            }
            if (!adConfig.getFbNativeId().equalsIgnoreCase("")) {
                nativeAd = new NativeAd(this, adConfig.getFbNativeId());
                nativeAd.setAdListener(new StartNativeAdListener(this));
                nativeAd.loadAd();
            }
        }

        // With a loaded interstitial, HomeActivity opens from onInterstitialDismissed; otherwise
        // it opens at once, so the user does not wait for an ad load.
        startButton.setOnClickListener(v -> {
            adRequested = true;
            if (!adConfig.getFbInterstitialId().equalsIgnoreCase("")) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else if (adRequested) {
                    openHome();
                }
            } else if (adRequested) {
                openHome();
            }
        });

        moreAppsList.addOnItemTouchListener(
                new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // The touch position indexes radioList, which backs the adapter; the
                            // intent starts only if some installed app can handle the link, so a
                            // link nothing handles is dropped without a crash.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(radioList.get(position).getAppLink()));
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
        );

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text ends with this app's store page link, built from its own package
                // name.
                intent.putExtra(Intent.EXTRA_TEXT, "Cricket Live Line\n" +
                        "This is the fastest app to give you Live Cricket Score.\n http://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                // The chooser lets the user pick the target app each time rather than using a
                // saved default.
                startActivity(Intent.createChooser(intent, "share"));
            }
        });

        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market URI opens the store app; when no app handles it,
                    // ActivityNotFoundException falls back to the web page for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }

    // Renders the loaded native ad into the native ad container
    public final void showNativeAd(com.facebook.ads.NativeAd nativeAd) {
        // Releases any view registered earlier for this ad before the new layout is registered at
        // the end of this method.
        nativeAd.unregisterView();
        adContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the container as parent only for its layout params; the next line attaches
        // it.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.native_ad, adContainer, false);
        adContainer.addView(adView);
        // Add the Ad Choices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        // The choices container is cleared first so exactly one options view sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Parses the stored app list on a background thread; onPostExecute runs on the main thread
     * after doInBackground finishes, so setupAppList sees the filled radioList.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the string returned by adConfig.getMyResult(), which doInBackground parses as a
         * JSON array.
         */
        public String url = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... args) {
            url = adConfig.getMyResult();
            try {
                // Null or empty stored text leaves radioList empty, and onPostExecute still binds
                // the list, with no rows.
                if (url != null) {
                    if (!url.equalsIgnoreCase("")) {
                        // Each element must have app_name, app_link, package_name and app_logo;
                        // for an array of two objects where the second lacks app_logo, get throws,
                        // the catch ends the loop, and radioList keeps only the first entry.
                        JSONArray jsonResponse = new JSONArray(url);
                        for (int i = 0; i < jsonResponse.length(); i++) {
                            JSONObject jsonObject = jsonResponse.getJSONObject(i);
                            RadioModel radio = new RadioModel();
                            radio.setAppName(jsonObject.get("app_name").toString());
                            radio.setAppLink(jsonObject.get("app_link").toString());
                            radio.setPackageName(jsonObject.get("package_name").toString());
                            // The JSON key app_logo maps to the model's logo field.
                            radio.setLogo(jsonObject.get("app_logo").toString());
                            radioList.add(radio);
                        }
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
            loadingDialog.hideLoading();
            setupAppList();
        }
    }

    public final void setupAppList() {
        // A fresh layout manager and adapter are built on each call, so calling it again rebinds
        // whatever radioList holds now.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        moreAppsList.setLayoutManager(linearLayoutManager);
        MainMoreAppAdapter radioAdapter = new MainMoreAppAdapter(context, radioList);
        moreAppsList.setAdapter(radioAdapter);
    }

    /**
     * Destroys the ads, so their listeners no longer hold this screen.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) interstitialAd.destroy();
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to More_Activity instead of leaving, and finishing removes this screen from
        // the back stack.
        startActivity(new Intent(this, More_Activity.class));
        finish();
    }

    public final void openHome() {
        // Starts a new interstitial load before leaving so one may be ready when the user returns
        // and presses Start again; this screen is not finished, so it stays on the back stack.
        loadInterstitial();
        // Cleared so later interstitial load errors do not open HomeActivity again.
        adRequested = false;
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    public void loadInterstitial() {
        // The ID check comes first and short-circuits, so interstitialAd, null without an ID, is
        // not touched; an ad that is already loaded is kept rather than loaded again.
        if (!adConfig.getFbInterstitialId().equalsIgnoreCase("") && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }
}
