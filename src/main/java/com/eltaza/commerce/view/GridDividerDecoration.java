/*
 * Divides grid cells with lines. getItemOffsets leaves a one-dp gap, in pixels, to the right of
 * and below each cell, and onDraw paints those gaps in the divider colour underneath the cells.
 */
package com.eltaza.commerce.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltaza.commerce.R;
import com.eltaza.commerce.util.UnitUtil;

/** Draws a one-dp line right of and below every cell. */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public GridDividerDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.colorDivider));
        // Rounded to whole pixels, so density 3 gives 3 px.
        size = UnitUtil.getDp(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical strip reaches size past the cell's bottom, filling the corner where the
            // two strips meet.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
