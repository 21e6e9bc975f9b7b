package app.ui.match;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * onRefresh() reruns loadUpcomingMatches on the given fragment each time it fires.
 */
public class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UpcomingFragment fragment;

    public FragmentRefreshListener(final UpcomingFragment upcomingFragment) {
        this.fragment = upcomingFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadUpcomingMatches();
    }
}
