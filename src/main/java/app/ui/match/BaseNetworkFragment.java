package app.ui.match;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.MatchApi;

import h.a0;
import h.u;
import h.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Base for fragments that call the match API. context is captured in onCreate, so the helpers that
 * use it need onCreate to have run.
 */
public class BaseNetworkFragment extends Fragment {

    public y mRetrofit;

    public Context context;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getContext();
    }

    /**
     * Helper method to create an APIService class instance.
     */
    public final MatchApi createService(final String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs the full request and response bodies of every call.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        u platform = u.a;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();

        a0.a(baseUrl, "baseUrl == null");
        HttpUrl baseHttpUrl = HttpUrl.get(baseUrl);
        a0.a(baseHttpUrl, "baseUrl == null");
        List<String> pathSegments = baseHttpUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseHttpUrl);
        }

        c.d.b.j gson = new c.d.b.j();
        h.b0.a.a_2 gsonConverterFactory = new h.b0.a.a_2(gson);
        a0.a(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);

        // Each call builds a fresh client, allowing 180 seconds to connect and to read, with
        // retries on connection failure.
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(180L, TimeUnit.SECONDS)
                .readTimeout(180L, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .build();

        a0.a(okHttpClient, "client == null");
        a0.a(okHttpClient, "factory == null");
        // This one executor is passed both to the call adapters and to y.
        Executor callbackExecutor = platform.a();

        // Make a defensive copy of the converters.
        List converterFactories2 =
                new ArrayList(1 + converterFactories.size() + platform.c());

        // Order is kept: h.a_2 first, then the Gson factory, then platform.b(). The extra capacity
        // slot is for h.a_2.
        converterFactories2.add(new h.a_2());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.b());

        // Make a defensive copy of the adapters and add the default call adapter.
        List callFactories2 = new ArrayList<>(callAdapterFactories);
        callFactories2.addAll(platform.a(callbackExecutor));

        // Wrap both lists as unmodifiable.
        List converterFactories3 = Collections.unmodifiableList(converterFactories2);
        List callFactories3 = Collections.unmodifiableList(callFactories2);

        mRetrofit = new y(okHttpClient, baseHttpUrl, converterFactories3, callFactories3,
                callbackExecutor, false);

        return mRetrofit.a(MatchApi.class);
    }

    public final void showToast(final Context context, final String message) {
        // Skipped when the fragment is detached; the toast itself uses the context argument.
        if (getActivity() != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public final void stopRefresh(final SwipeRefreshLayout swipeRefreshLayout) {

        if (swipeRefreshLayout != null) {
            // A null layout is ignored, and refreshing is cleared only when c() is true.
            if (swipeRefreshLayout.c()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public final boolean isNetworkAvailable() {

        // A detached fragment always reports no network; otherwise an active network must exist
        // and be connected.
        if(getActivity() == null) {
            return false;
        } else {
            ConnectivityManager mConnectivityManager =
                    (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            return mNetworkInfo != null && mNetworkInfo.isConnected();
        }
    }

    public final void showProgress(final String message) {

        // Creates a new dialog on every call and replaces the stored one, so hideProgress only
        // reaches the latest.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public final void hideProgress() {

        // Does nothing when no dialog was created or it is already hidden.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
