/*
 * Shows upcoming matches in a pull-to-refresh RecyclerView, with a banner ad below the list.
 * onCreateView builds the views, loads the banner when NetworkChecker reports Wi-Fi or mobile
 * data, and starts the first fetch. loadUpcomingMatches returns early when the host activity is
 * gone. Otherwise it shows the spinner and enqueues the upcoming-matches request from
 * createService. On success the callback copies each match into a new list and installs a new
 * adapter; every path ends by stopping the spinner or showing a toast.
 */
package app.ui.match;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;

import java.util.ArrayList;

import app.ads2.BannerAdHelper;
import app.ads2.NetworkChecker;
import app.adapters.UpcomingMatchAdapter;
import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.newclasss.GetUpcomingMatchesPojo;

public class UpcomingFragment extends BaseNetworkFragment {

    public Context activityContext;
    public RecyclerView recyclerView;
    public ArrayList<GetUpcomingMatchesPojo.AllMatch> matches;
    public UpcomingMatchAdapter matchAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public NetworkChecker networkChecker;
    public BannerAdHelper bannerAdHelper;
    public LinearLayout bottomLayout;

    /**
     * Because super is skipped, nothing is written to outState from here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Deliberately does not call super.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.upcoming_match_fragment, container, false);
        // Kept for the network checker, the banner helper and the toasts in the callbacks.
        activityContext = getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerUpcoming);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new NoOpItemDecoration(this, getActivity(), LinearLayoutManager.VERTICAL));

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new FragmentRefreshListener(this));
        swipeRefresh.setColorSchemeResources(
                R.color.toolbar1,
                R.color.colorPrimaryDark,
                R.color.green2,
                R.color.teal
        );
        networkChecker = new NetworkChecker(activityContext);
        bannerAdHelper = new BannerAdHelper(activityContext);
        bottomLayout = rootView.findViewById(R.id.upcomebottom);
        // The banner uses NetworkChecker's Wi-Fi-or-mobile test, while the fetch below uses the
        // base class's isNetworkAvailable, so the two checks are separate.
        if (networkChecker.isOnline()) {
            bannerAdHelper.loadBanner(bottomLayout);
        }
        // The fetch starts only with an attached activity. Any exception while starting it is
        // printed, and the view is still returned.
        if (getActivity() != null) {
            try {
                if (isNetworkAvailable()) {
                    loadUpcomingMatches();
                } else {
                    Toast.makeText(context, "No internet! Please try again", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    public void loadUpcomingMatches() {
        // On API 17 and later a destroyed activity stops the fetch; earlier releases lack
        // isDestroyed, so a finishing activity stops it instead. A null activity does not stop it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Activity activity = getActivity();
            if (activity != null && activity.isDestroyed()) {
                return;
            }
        } else {
            Activity activity = getActivity();
            if (activity != null && activity.isFinishing()) {
                return;
            }
        }
        if (isNetworkAvailable()) {
            // setRefreshing is called only when the spinner is not already showing, as it already
            // is during a pull gesture.
            if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
            // enqueue runs the request in the background, and Retrofit on Android delivers
            // onResponse or onFailure on the main thread.
            createService(getString(R.string.Base_Url)).getUpcomingMatches().enqueue(new retrofit2.Callback<GetUpcomingMatchesPojo>() {
                @Override
                public void onResponse(retrofit2.Call<GetUpcomingMatchesPojo> call, retrofit2.Response<GetUpcomingMatchesPojo> response) {
                    try {
                        // A null body, for example after a non-2xx status, throws here and lands
                        // in the catch, which only stops the spinner.
                        if (response.body().getSuccess() == true) {
                            // A fresh list is built each time, so a non-empty response replaces
                            // the rows instead of appending to them.
                            matches = new ArrayList<>();
                            int size = response.body().getAllMatch().size();
                            // With an empty list, the current adapter and its rows are left
                            // unchanged; the spinner is stopped either way.
                            if (size > 0) {
                                for (int i = 0; i < size; i++) {
                                    // Each match is copied field by field into a new AllMatch.
                                    GetUpcomingMatchesPojo.AllMatch s = new GetUpcomingMatchesPojo.AllMatch();
                                    s.setTitle(response.body().getAllMatch().get(i).getTitle());
                                    s.setMatchtime(response.body().getAllMatch().get(i).getMatchtime());
                                    s.setVenue(response.body().getAllMatch().get(i).getVenue());
                                    s.setResult(response.body().getAllMatch().get(i).getResult());
                                    s.setTeamA(response.body().getAllMatch().get(i).getTeamA());
                                    s.setTeamB(response.body().getAllMatch().get(i).getTeamB());
                                    s.setTeamAImage(response.body().getAllMatch().get(i).getTeamAImage());
                                    s.setTeamBImage(response.body().getAllMatch().get(i).getTeamBImage());
                                    s.setImageUrl(response.body().getAllMatch().get(i).getImageUrl());
                                    matches.add(s);
                                }
                                matchAdapter = new UpcomingMatchAdapter(getActivity(), matches);
                                recyclerView.setAdapter(matchAdapter);
                                matchAdapter.notifyDataSetChanged();

                            }
                        } else {
                            // Reached when success is false. getString needs the fragment to be
                            // attached; if it is not, getString throws and the catch still stops
                            // the spinner.
                            showToast(activityContext, getString(R.string.api_error));

                        }
                        stopRefresh(swipeRefresh);
                    } catch (Exception e) {
                        stopRefresh(swipeRefresh);
                        e.printStackTrace();
                    }
                }


                @Override
                public void onFailure(Call<GetUpcomingMatchesPojo> call, Throwable t) {
                    // Transport or conversion failures stop the spinner and show the
                    // weak-connection message. The text comes from activityContext, as the fragment may
                    // have been detached by now.
                    stopRefresh(swipeRefresh);
                    showToast(activityContext, activityContext.getString(R.string.inter_conn_weak));

                }
            });
        } else {
            // Reached when no network is available at call time; the spinner is not started on
            // this path.
            showToast(activityContext, getString(R.string.no_internet));
        }
    }
}
