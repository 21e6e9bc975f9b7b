/*
 * Lists other apps from a JSON array that SplashActivity cached in preferences, and opens an app's
 * link when its row is tapped. FetchRadioTask parses the cache off the main thread into radioList,
 * and setupRecycler then hands that list to the adapter. Pressing back starts a two-step exit: a
 * share prompt, then showAdDialog. That dialog can request a native ad, which bindNativeAd later
 * draws into the dialog's ad container. The nativeAd field holds the newest ad, which is destroyed
 * when it is replaced or in onDestroy.
 */
package elrevia.kerliveli.netocricstar.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.ads.MoreActivityAdListener;
import app.ads2.NetworkChecker;
import app.ads2.PreferencesStore;
import app.ads2.RecyclerItemClickListener;
import app.adapters.MoreAppAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.RadioModel;

public class More_Activity extends AppCompatActivity {

    /**
     * Points at this activity, so the background task and helpers can share one context.
     */
    public Context context;
    public RecyclerView recyclerView;
    /**
     * Filled by FetchRadioTask and read both by the adapter and by the row click handler. Adapter
     * positions therefore map one-to-one onto this list's indices.
     */
    public ArrayList<RadioModel> radioList = new ArrayList<>();
    public PreferencesStore settings;
    public NetworkChecker networkChecker;
    public NativeAd nativeAd;

    /**
     * Set by bindNativeAd to the container found in the current ad dialog.
     */
    public NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        context=this;

        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recyclerView= findViewById(R.id.moreapprec);
        settings = new PreferencesStore(context);
        networkChecker=new NetworkChecker(context);
        // When offline, nothing is loaded and the RecyclerView gets no layout manager or adapter,
        // so it stays empty.
        if (networkChecker.isOnline()) {
            // A fresh instance starts with an empty list, so the task runs. The else branch only
            // rebinds entries that are already present.
            if (radioList.size()==0) {
                new FetchRadioTask().execute();
            } else {
                setupRecycler();
            }
        }
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try{
                    // The tapped position indexes radioList directly. resolveActivity() skips the
                    // launch when no installed app can handle the link, and the catch covers a
                    // handler that disappears in between.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(radioList.get(position).getAppLink()));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches cannot dismiss the dialog, so only its buttons close
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView dialogTXT = dialog.findViewById(R.id.txtdialog);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        dialog.show();
        btnYes.setOnClickListener(new View.OnClickListener() { /**
         * Called when a view has been clicked.
         *
         * @param v
         * The view that was clicked.
         */
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text ends with a store URL built from this app's package name, so it
                // points at whichever package is installed.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Cricket Live Line" + "\n" + "This is the fastest app to give you Live Cricket Score." + "\n" + " http://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "share"));
                // The activity stays open after sharing. Only the second dialog can finish it.
                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v
             * The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The first dialog is dismissed before the second opens, so two dialogs are never
                // stacked.
                showAdDialog();
            }
        });
    }

    /**
     * This is the second exit step. "Yes" opens the store page and stays, "No" finishes, and the
     * home icon opens StartActivity and then finishes. A native ad is requested only when online
     * and a non-empty native id is stored; it replaces and destroys any earlier one. Its listener
     * is handed this dialog.
     */
    public final void showAdDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // As in the first dialog, only the buttons or the home icon can close this one.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogmore);
        TextView dialogTXT = dialog.findViewById(R.id.txtdialog);
        ImageView btnHome =dialog.findViewById(R.id.btnhome);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        if (networkChecker.isOnline() && !settings.getFbNativeId().equalsIgnoreCase("")) {
            if (nativeAd != null) nativeAd.destroy();
            // loadAd() returns before the ad arrives, and the dialog is shown at the end of this
            // method without waiting. Any ad appears in the dialog later.
            nativeAd = new NativeAd(this, settings.getFbNativeId());
            nativeAd.setAdListener(new MoreActivityAdListener(More_Activity.this,dialog));
            nativeAd.loadAd();
        }
        btnYes.setOnClickListener(new View.OnClickListener() { /**
         * Called when a view has been clicked.
         *
         * @param v
         * The view that was clicked.
         */
            @Override
            public void onClick(View v) {
                Intent intent;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed whether or not a handler was found, which leaves the
                // user on this screen.
                dialog.dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v
             * The view that was clicked.
             */
            @Override
            public void onClick(View v) {
               dialog.dismiss();
               // Finishing here ends this screen and returns to whatever is below it in the back
               // stack.
               finish();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(More_Activity.this, StartActivity.class);
                // StartActivity is launched first and this activity then finishes, so back from
                // StartActivity does not return here.
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        // Shown only after all three click listeners are attached, so no tap can arrive unhandled.
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Only the newest ad needs releasing, because showAdDialog destroys the previous one
        // before replacing it.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Expects a dialog built from the dialogmore layout, because the ad container is looked up
     * inside it. unregisterView() clears any earlier view binding, so the ad can be registered
     * against these new views.
     */
    public final void bindNativeAd(NativeAd nativeAd, Dialog dialog) {
        nativeAd.unregisterView();
        nativeAdLayout = dialog.findViewById(R.id.native_ad_containermore);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the inflated view takes its layout parameters from the
        // container without being added. It is then added explicitly on the next line.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Any existing children are removed first, so the container holds only this AdOptionsView,
        // at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button react to clicks. The media and icon views
        // are passed separately to display the ad's creative.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon, clickableViews);
    }
    /**
     * Runs no network request. It parses the preferences cache that the splash fetch wrote, in the
     * background, then builds the list on the main thread.
     */
    public class FetchRadioTask extends AsyncTask<Void, Void, Void> {
        public String response="";
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Void doInBackground(Void... params) {
            // A null or empty cache skips parsing, so onPostExecute still installs an adapter,
            // just with an empty list.
            response = settings.getMyResult();
            try {
                if (response!=null && !response.equalsIgnoreCase("")) {
                    JSONArray responseMain = new JSONArray(response);
                    for (int i = 0; i < responseMain.length(); i++) {
                        JSONObject responseParser = responseMain.getJSONObject(i);
                        RadioModel singleItem = new RadioModel();
                        // get() throws if a key is missing, and the catch ends the whole loop. For
                        // example, if the third object lacks app_logo, only the first two apps are
                        // listed.
                        singleItem.setAppName(responseParser.get("app_name").toString());
                        singleItem.setAppLink(responseParser.get("app_link").toString());
                        singleItem.setPackageName(responseParser.get("package_name").toString());
                        singleItem.setLogo(responseParser.get("app_logo").toString());
                        radioList.add(singleItem);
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
            // onPostExecute runs on the main thread, so touching the RecyclerView here is allowed.
            setupRecycler();
        }
    }
    /**
     * Each call builds a new layout manager and a new adapter over the same radioList.
     */
    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        MoreAppAdapter adapter = new MoreAppAdapter(context, radioList);
        recyclerView.setAdapter(adapter);
    }
}
