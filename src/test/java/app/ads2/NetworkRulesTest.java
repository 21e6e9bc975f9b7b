/*
 * Robolectric tests for InternetHelper.postForm, which sends URL-encoded fields through the mock
 * backend and sends nothing while a connected VPN network exists, and for NetworkChecker.isOnline,
 * which accepts only a connected Wi-Fi or mobile network.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow lets the tests set the active network and add networks without a device.
     */
    final ShadowConnectivityManager connectivity =
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

    @Test
    public void postFormPostsTheFieldsAndIsSkippedWhileAVpnIsUp() throws Exception {
        TestBackend backend = new TestBackend();
        try {
            backend.answer("form", "{'ok':1}");
            InternetHelper helper = new InternetHelper(context);
            ArrayList<String> names = new ArrayList<>(Arrays.asList("a", "b"));
            ArrayList<String> values = new ArrayList<>(Arrays.asList("1", "x y"));
            // The request names the example host but reaches the mock through the proxy properties
            // that TestBackend sets.
            assertEquals("{\"ok\":1}", helper.postForm("http://www.appbackend.example/form", names, values));
            // Pairs are joined in list order, and the space in 'x y' is sent as %20, not '+'.
            assertEquals("a=1&b=x%20y", backend.server.takeRequest().getBody().readUtf8());

            connectivity.addNetwork(ShadowNetwork.newInstance(9), network(ConnectivityManager.TYPE_VPN, true));
            // Once a connected VPN network is added the call returns null, and the request count
            // stays at the one earlier post.
            assertNull(helper.postForm("http://www.appbackend.example/form", names, values));
            assertEquals(1, backend.server.getRequestCount());
        } finally {
            backend.close();
        }
    }

    @Test
    public void onlyConnectedWifiOrMobileCountsAsOnline() {
        NetworkChecker checker = new NetworkChecker(context);
        // Five cases: Wi-Fi and mobile count when connected, while disconnected mobile, connected
        // Ethernet and no network at all do not.
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(checker.isOnline());
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        assertTrue(checker.isOnline());
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, false));
        assertFalse(checker.isOnline());
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, true));
        assertFalse(checker.isOnline());
        connectivity.setActiveNetworkInfo(null);
        assertFalse(checker.isOnline());
    }

    static NetworkInfo network(int type, boolean connected) {
        // Subtype 0 and isAvailable true; the connected flag picks both the detailed and the
        // coarse state.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
