package app.ads;

import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

import elrevia.kerliveli.netocricstar.activity.SplashActivity;

/**
 * Runnable which handles the config response on the UI thread
 */
public class SplashStatusRunnable implements Runnable {

    public final SplashActivity.FetchConfigTask data;

    public SplashStatusRunnable(SplashActivity.FetchConfigTask data) {
        this.data = data;
    }

    @Override
    public void run() {
        // The progress dialog is dismissed first, whatever the response holds.
        data.activity.loadingDialog.customDialog.dismiss();

        if (data.response != null && !data.response.equalsIgnoreCase("")) {

            try {
                JSONTokener source = new JSONTokener(data.response);
                JSONObject parser = new JSONObject(source);

                // Only "True", ignoring case, advances; any other status or a parse error leaves
                // the splash screen up.
                String status = parser.get("Success").toString();

                if (status.equalsIgnoreCase("True")) {

                    // Set before the ad branch so the interstitial listener's error path can also
                    // proceed.
                    data.activity.launched = true;

                    // With no interstitial id configured, the ad is skipped.
                    if (!data.activity.settings.getFbInterstitialId().equalsIgnoreCase("")) {
                        if (data.activity.interstitialAd.isAdLoaded()) {
                            // The start screen then opens from the listener on dismissal.
                            data.activity.interstitialAd.show();
                        } else if (data.activity.launched) {
                            data.activity.goToStart();
                        }
                    } else if (data.activity.launched) {
                        data.activity.goToStart();
                    }
                }
            } catch (Exception e) {
                // a malformed response gets the same message as an empty one
                Toast.makeText(data.activity, "Something wrong", Toast.LENGTH_LONG).show();
            }
        } else
            Toast.makeText(data.activity, "Something wrong", Toast.LENGTH_LONG).show();
    }
}
