package app.ui.match;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. onRefresh() reruns loadData, which itself returns early when the activity is
 * gone.
 */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PlayingXiFragment fragment;

    public SwipeRefreshListener(final PlayingXiFragment playingXiFragment) {
        this.fragment = playingXiFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadData();
    }
}
