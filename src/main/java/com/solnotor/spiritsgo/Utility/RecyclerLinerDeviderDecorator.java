/*
 * Reserves a strip under each row in getItemOffsets and paints it grey in onDraw, across the
 * list's padded width.
 */
package com.solnotor.spiritsgo.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;

/**
 * Draws a thin line between the rows of a vertical list.
 */
public class RecyclerLinerDeviderDecorator extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public RecyclerLinerDeviderDecorator(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.colorGrey));
        // Roughly one dp in pixels and never less than 1. For example, density 2.75 rounds to 3
        // px, and 0.75 rounds to 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the last child, so no line is drawn under the final visible row, even
        // though its offset is still reserved.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The line begins below the child's bottom margin, inside the space that
            // getItemOffsets added.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
