package app.ui;

import androidx.fragment.app.Fragment;

import b.k.a.i_2;
import b.k.a.q;

import java.util.List;

/**
 * Holds the caller's list itself, so a() and b() follow later changes to it; b() throws for
 * positions outside 0 to size - 1.
 */
public class FragmentsPagerAdapter extends q {

    public List<Fragment> fragments;

    public FragmentsPagerAdapter(final i_2 fm, final int tabCount,
                        final List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public Fragment b(final int position) {
        return this.fragments.get(position);
    }
}
