package app.ui.match;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. a() reruns loadData, which itself returns early when the activity is
 * gone.
 */
public class SwipeRefreshListener implements SwipeRefreshLayout.h_2 {

    public final PlayingXiFragment fragment;

    public SwipeRefreshListener(final PlayingXiFragment playingXiFragment) {
        this.fragment = playingXiFragment;
    }

    @Override
    public void a() {
        this.fragment.loadData();
    }
}
