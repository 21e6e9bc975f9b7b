package app.ui.match;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The UpcomingFragment argument is not kept, and onDraw() is overridden empty, so it does nothing.
 */
public class NoOpItemDecoration extends DividerItemDecoration {

    public NoOpItemDecoration(final UpcomingFragment upcomingFragment,
                       final Context context, final int orientation) {
        super(context, orientation);
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        //  nothing to do here
    }
}
