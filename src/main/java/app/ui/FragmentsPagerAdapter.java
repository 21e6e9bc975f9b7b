package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Holds the caller's list itself, so getCount() and getItem() follow later changes to it; getItem() throws for
 * positions outside 0 to size - 1.
 */
public class FragmentsPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public FragmentsPagerAdapter(final FragmentManager fm, final int tabCount,
                        final List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(final int position) {
        return this.fragments.get(position);
    }
}
