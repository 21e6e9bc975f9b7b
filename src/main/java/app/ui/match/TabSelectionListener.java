package app.ui.match;

import com.google.android.material.tabs.TabLayout;

/**
 * onTabSelected() moves the pager to the tab's position, while the other two do nothing.
 */
public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final PlayingXiFragment fragment;

    public TabSelectionListener(final PlayingXiFragment playingXiFragment) {
        this.fragment = playingXiFragment;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        this.fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {

    }
}
