/*
 * Shows two teams' players on a two-page pager with tabs: loadData fetches every player, splits
 * them by team field, retitles the tabs and hands each list to its page's RecyclerView.
 * onCreateView calls loadData before filling the page list and adapter; the Retrofit callback is
 * delivered on the main thread after onCreateView returns, so the adapter exists by then. Pulling
 * to refresh reruns loadData through SwipeRefreshListener, and selecting a tab moves the pager
 * through TabSelectionListener. A banner is loaded into the bottom layout when online at view
 * creation.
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.BannerAdHelper;
import app.ads2.NetworkChecker;
import app.adapters.PlayerAdapter;
import app.ui.FragmentsPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.model.newclasss.GetAllPlayersPojo;
import elrevia.kerliveli.netocricstar.utility.NonSwipeableViewPager;

public class PlayingXiFragment extends BaseNetworkFragment {

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public SwipeRefreshLayout swipeRefresh;
    public FragmentsPagerAdapter pagerAdapter;
    /**
     * The same list object is handed to FragmentsPagerAdapter, which reads it live for count and
     * pages.
     */
    public List<Fragment> fragments;

    public Context activityContext;

    /**
     * Both lists are rebuilt on each successful response.
     */
    public ArrayList<GetAllPlayersPojo.Playerslist> teamAPlayers, teamBPlayers;

    public NetworkChecker networkChecker;
    public BannerAdHelper bannerAdHelper;
    public LinearLayout playBottom;

    public PlayingXiFragment() {

        // Created once per instance; onCreateView clears and refills it each time the view is
        // created.
        fragments = new Vector<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.playing_xi_fragment, container, false);
        // Kept so toasts and strings can still be shown from callbacks after the fragment
        // detaches.
        this.activityContext = getActivity();

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.pager);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        swipeRefresh.setColorSchemeResources(R.color.toolbar1, R.color.colorPrimaryDark,
                R.color.green2, R.color.teal);


        loadData();

        // Without this clear, a recreated view would append two more pages to the existing two,
        // giving four.
        this.fragments.clear();

        // Add order fixes the page indexes: 0 is team A and 1 is team B, which the response
        // handler relies on.
        fragments.add(new TeamAFragment());
        fragments.add(new TeamBFragment());

        // FragmentsPagerAdapter ignores the tab count argument; its page count comes from
        // fragments.
        pagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));

        //ad
        networkChecker = new NetworkChecker(activityContext);
        bannerAdHelper = new BannerAdHelper(activityContext);
        playBottom = view.findViewById(R.id.playbottom);

        // Checked once per view creation; an offline start shows no banner until the view is
        // recreated.
        if(networkChecker.isOnline()) {
            bannerAdHelper.loadBanner(playBottom);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The empty body adds nothing of this fragment's own to outState.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
    }

    public final void loadData() {

        // Activity.isDestroyed() exists only from API 17, so older versions check isFinishing()
        // instead; either way a null activity does not return here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            Activity activity = getActivity();

            if (activity != null) {
                if (activity.isDestroyed()) {
                    return;
                }
            }

        } else {
            Activity activity = getActivity();

            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
            }
        }



        // isNetworkAvailable() is false when the fragment has no activity.
        if (isNetworkAvailable()) {
            // Refreshing is switched on only when isRefreshing() is false.
            if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }

            // Each load builds a new client and Retrofit instance.
            createService(getString(R.string.Base_Url)).getAllPlayers()
                    .enqueue(new Callback<GetAllPlayersPojo>() {
                        @Override
                        public void onResponse(final Call<GetAllPlayersPojo> call,
                                               final Response<GetAllPlayersPojo> response) {

                            try {
                                // A null body throws here and the catch stops the refresh spinner.
                                if (response.body().getStatus()) {

                                    PlayingXiFragment.this.teamAPlayers = new ArrayList<>();
                                    PlayingXiFragment.this.teamBPlayers = new ArrayList<>();
                                    String teamATitle = null, teamBTitle = null;

                                    int size = response.body().getData().size();

                                    if (size > 0) {

                                        for (int i = 0; i < size; i++) {

                                            // Only a case-insensitive "Team A" goes to team A;
                                            // every other value, for example "Team C", goes to
                                            // team B.
                                            if (response.body().getData().get(i).
                                                    getTeam().equalsIgnoreCase("Team A")) {

                                                // The title is overwritten by each matching entry,
                                                // so the last one wins; with no team A entries
                                                // teamATitle stays null.
                                                teamATitle = response.body().getData().get(i).getTeamName();

                                                PlayingXiFragment.this.teamAPlayers.add(
                                                        response.body().getData().get(i));

                                            } else {
                                                teamBTitle = response.body().getData().get(i).getTeamName();

                                                PlayingXiFragment.this.teamBPlayers.add(
                                                        response.body().getData().get(i));
                                            }
                                        }

                                        updateTabTitles(teamATitle, teamBTitle);

                                        //Players details
                                        TeamBFragment teamBFragment =
                                                (TeamBFragment) PlayingXiFragment.this.
                                                        pagerAdapter.getItem(1);

                                        TeamAFragment teamAFragment =
                                                (TeamAFragment) PlayingXiFragment.this.
                                                        pagerAdapter.getItem(0);

                                        // Both pages need their views created, because
                                        // recyclerView is set in their onCreateView; if either is
                                        // null the exception goes to the catch.
                                        teamAFragment.adapter = new PlayerAdapter(teamAFragment.
                                                getActivity(), teamAPlayers);
                                        teamAFragment.recyclerView.setAdapter(teamAFragment.adapter);

                                        teamBFragment.adapter = new PlayerAdapter(teamBFragment.
                                                getActivity(), teamBPlayers);
                                        teamBFragment.recyclerView.setAdapter(teamBFragment.adapter);

                                    }

                                } else {
                                    showToast(activityContext, getString(R.string.api_error));
                                }
                                // The spinner stops for every status, including an empty data
                                // list, which leaves the tabs and lists unchanged.
                                stopRefresh(swipeRefresh);

                            } catch (Exception e) {
                                stopRefresh(swipeRefresh);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(final Call<GetAllPlayersPojo> call,
                                              final Throwable t) {
                            stopRefresh(swipeRefresh);
                            // activityContext gives the text, as the fragment may be detached now.
                            showToast(activityContext, activityContext.getString(R.string.inter_conn_weak));
                        }
                    });
        } else {
            // Offline path: no request is made and no refresh spinner is started.
            showToast(activityContext, getString(R.string.no_internet));
        }
    }

    /**
     * The first call builds two tabs, team A then team B, matching the page order. Later calls
     * retitle tabs 0 and 1, skipping any that getTabAt() returns as null. Any exception is
     * swallowed, and fill gravity is set either way.
     */
    public void updateTabTitles(final String teamATitle, final String teamBTitle) {

        try {
            // With no tabs yet, two are added in page order.
            if (PlayingXiFragment.this.tabLayout.getTabCount() == 0) {

                TabLayout.Tab newTabA = PlayingXiFragment.this.tabLayout.newTab();
                newTabA.setText(teamATitle);
                PlayingXiFragment.this.tabLayout.addTab(newTabA);

                TabLayout.Tab newTabB = PlayingXiFragment.this.tabLayout.newTab();
                newTabB.setText(teamBTitle);
                PlayingXiFragment.this.tabLayout.addTab(newTabB);

            } else if (PlayingXiFragment.this.tabLayout.getTabCount() >= 0) {

                TabLayout.Tab tab = PlayingXiFragment.this.
                        tabLayout.getTabAt(0);

                if (tab != null) {
                    tab.setText(teamATitle);
                }

                TabLayout.Tab tab1 = PlayingXiFragment.this.tabLayout.getTabAt(1);

                if (tab1 != null) {
                    tab1.setText(teamBTitle);
                }
            }

        } catch (Exception ignored) {
        }

        // Runs even when setting the titles threw.
        PlayingXiFragment.this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
