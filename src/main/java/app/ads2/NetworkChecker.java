/*
 * Reports whether the active network is Wi-Fi or mobile data and is connected or connecting. The
 * answer is also stored in the public connected field.
 */
package app.ads2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public Context context;
    public boolean connected = false;
    public ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        try {
            // The manager is fetched again on each call and kept in the field.
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Reset before each check, so any other active network type, such as ethernet, yields
            // false.
            connected = false;
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnectedOrConnecting()) {
                    connected = true;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnectedOrConnecting()) {
                    connected = true;
                }
            } else {
                connected = false;
            }
        } catch (Exception exception) {
            // Keeps the last known state.
            return connected;
        }
        return connected;
    }

}
