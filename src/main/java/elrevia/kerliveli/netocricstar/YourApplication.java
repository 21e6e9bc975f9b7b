/*
 * Starts the Audience Network ad SDK once when the app process starts, before any activity can
 * request an ad.
 */
package elrevia.kerliveli.netocricstar;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class YourApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
    }
}
