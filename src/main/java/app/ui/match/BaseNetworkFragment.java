/*
 * Supplies shared helpers for network-backed fragments: building a Retrofit client for MatchApi,
 * checking connectivity, showing toasts, and showing or hiding a blocking progress dialog and a
 * swipe-refresh spinner. onCreate caches the context that showProgress later builds its dialog
 * from, so showProgress needs onCreate to have run first. Each createService call builds a fresh
 * OkHttp client and Retrofit instance and overwrites mRetrofit. hideProgress and stopRefresh
 * accept null or idle views, so callbacks can call them on every branch.
 */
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
import app.network.gson.GsonConverterFactory;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class BaseNetworkFragment extends Fragment {

    /**
     * Holds the Retrofit built by the latest createService call; each call replaces it.
     */
    public Retrofit mRetrofit;

    public Context context;
    /**
     * Only the dialog from the latest showProgress call is kept, and hideProgress acts on that one
     * alone.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null until this runs, and showProgress reads this field rather than calling getContext()
        // itself.
        this.context = getContext();
    }

    /**
     * Helper method to create an APIService class instance.
     */
    public final MatchApi createService(final String baseUrl) {
        // BODY level makes the interceptor log headers and full request and response bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        Gson gson = new Gson();
        GsonConverterFactory gsonConverterFactory = new GsonConverterFactory(gson);

        // Connects and reads may each wait up to 180 seconds, and OkHttp retries on connection
        // failure before a call reports onFailure.
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient.Builder()
                .connectTimeout(180L, TimeUnit.SECONDS)
                .readTimeout(180L, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .build();

        // baseUrl must parse as an http(s) URL whose path ends in /, or the builder throws
        // IllegalArgumentException. Callbacks run on the main thread, Android's default.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                .build();

        // Returns a MatchApi proxy bound to the client just built.
        return mRetrofit.create(MatchApi.class);
    }

    public final void showToast(final Context context, final String message) {
        // The toast is skipped while the fragment has no activity; the context argument, not the
        // fragment, supplies the toast.
        if (getActivity() != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public final void stopRefresh(final SwipeRefreshLayout swipeRefreshLayout) {

        if (swipeRefreshLayout != null) {
            // A null layout is ignored, and refreshing is cleared only when isRefreshing() is true.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    public boolean isNetworkAvailable() {

        // With no activity there is no system service to query, so this reports no network.
        if(getActivity() == null) {
            return false;
        } else {
            ConnectivityManager mConnectivityManager =
                    (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            // A null result means no active network, which also counts as offline.
            return mNetworkInfo != null && mNetworkInfo.isConnected();
        }
    }

    public final void showProgress(final String message) {

        // Built from the cached context field, so it is null before onCreate.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        // Touches outside the dialog do not dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public final void hideProgress() {

        // Null before the first showProgress call.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
