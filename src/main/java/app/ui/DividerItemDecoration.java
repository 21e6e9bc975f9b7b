package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import elrevia.kerliveli.netocricstar.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerItemDecoration(final Context context) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.list_divider);
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // Dividers span the padded width. For example, width 1080 with 16 padding on each side
        // gives left 16 and right 1064.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int mCount = parent.getChildCount();

        for (int i = 0; i < mCount; i++) {
            View mView = parent.getChildAt(i);

            // Each divider starts below a child's bottom margin and is one intrinsic height tall,
            // including under the last child. Children need RecyclerView.LayoutParams or this cast
            // fails.
            int top = mView.getBottom() + ((RecyclerView.LayoutParams) mView.getLayoutParams()).bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();

            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }
}
