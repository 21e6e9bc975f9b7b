package app.ui.match;

import com.google.android.material.tabs.TabLayout;

/**
 * b() moves the pager to the page numbered tab.d, while a() and c() do nothing.
 */
public class TabSelectionListener implements TabLayout.d_2 {

    public final PlayingXiFragment fragment;

    public TabSelectionListener(final PlayingXiFragment playingXiFragment) {
        this.fragment = playingXiFragment;
    }

    @Override
    public void b(final TabLayout.g_2 tab) {
        this.fragment.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(final TabLayout.g_2 tab) {

    }

    @Override
    public void c(final TabLayout.g_2 tab) {

    }
}
