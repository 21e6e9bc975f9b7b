package app.ui.match;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The UpcomingFragment argument is not kept, and a() is overridden empty, so it does nothing.
 */
public class NoOpItemDecoration extends b.p.d.h_2 {

    public NoOpItemDecoration(final UpcomingFragment upcomingFragment,
                       final Context context, final int orientation) {
        super(context, orientation);
    }

    @Override
    public void a(final Canvas c, final RecyclerView parent, final RecyclerView.a0 state) {
        //  nothing to do here
    }
}
