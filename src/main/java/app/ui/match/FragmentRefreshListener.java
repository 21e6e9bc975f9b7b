package app.ui.match;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * a() reruns loadUpcomingMatches on the given fragment each time it fires.
 */
public class FragmentRefreshListener implements SwipeRefreshLayout.h_2 {

    public final UpcomingFragment fragment;

    public FragmentRefreshListener(final UpcomingFragment upcomingFragment) {
        this.fragment = upcomingFragment;
    }

    @Override
    public void a() {
        this.fragment.loadUpcomingMatches();
    }
}
