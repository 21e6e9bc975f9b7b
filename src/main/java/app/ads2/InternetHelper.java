/*
 * Sends HTTP form posts through OkHttp and checks whether a VPN network appears active on the
 * device. postForm calls isVpnActive first. It returns the response body text only for a
 * successful status; a detected VPN, an unsuccessful status and any exception all return null.
 * isVpnActive uses the connectivity service's network list on Lollipop and later, and on older
 * releases scans the up network interfaces for one named tun0.
 */
package app.ads2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InternetHelper {
    public Context context;

    public InternetHelper(Context context) {
        this.context = context;
    }

    // Posts the form fields to the url; skipped while a VPN is active.
    public String postForm(String url, ArrayList<String> names, ArrayList<String> values) {
        try {
            if (!isVpnActive()) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                // Names and values are paired by index, so values needs at least as many entries
                // as names; otherwise get throws and the catch returns null.
                for (int i = 0; i < names.size(); i++)
                    formBuilder.add(names.get(i), values.get(i));
                // Only spaces are percent-encoded; every other character in the url reaches the
                // builder as given.
                String url_ = url.replace(" ", "%20");
                FormBody formBody = formBuilder.build();
                Request.Builder builder = new Request.Builder();
                builder.url(url_);
                builder.post(formBody);

                Request request = builder.build();

                // A new client with one-minute connect, read and write timeouts is built for each
                // call. execute blocks the calling thread, and on Android's main thread it throws,
                // which the catch turns into null.
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES).build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    return response.body().string();
                } else {
                    // Closing the unsuccessful response releases its connection before null is
                    // returned.
                    response.close();
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
        return null;
    }

    public final boolean isVpnActive() {
        try {
            List<NetworkInfo> networkInfoList = new ArrayList<>();
            boolean vpnInUse = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Both branches keep only networks that are connected or connecting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo.isConnectedOrConnecting()) {
                        networkInfoList.add(networkInfo);
                    }
                }
            } else {
                for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                    if (networkInfo.isConnectedOrConnecting()) {
                        networkInfoList.add(networkInfo);
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                for (NetworkInfo networkInfo : networkInfoList) {
                    // The OR-accumulation makes the result true if any kept network has the VPN
                    // type.
                    vpnInUse |= networkInfo.getType() == ConnectivityManager.TYPE_VPN;
                }
            } else {
                // Older APIs: look for an active tunnel interface.
                List<String> networkList = new ArrayList<>();
                try {
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        if (networkInterface.isUp())
                            networkList.add(networkInterface.getName());
                    }
                } catch (Exception ex) {
                }
                vpnInUse = networkList.contains("tun0");
            }
            return vpnInUse;
        } catch (Exception e) {
            return false;
        }
    }
}
