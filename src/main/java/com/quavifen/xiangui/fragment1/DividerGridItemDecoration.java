/*
 * Draws a grid of thin dividers. getItemOffsets reserves a gap of mDivider pixels on the right and
 * bottom of each cell, and onDraw paints grey rectangles into those gaps for every child on
 * screen.
 */
package com.quavifen.xiangui.fragment1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 搜索结果网格的分割线: each cell keeps a thin line on its right and bottom edge.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();
    private int mDivider;

    public DividerGridItemDecoration(Context context) {
        // About one density-independent pixel, truncated and at least 1: a density of 2.75 gives
        // 2, and a density of 0.75 gives 0, then 1.
        mDivider = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space is reserved outside each cell, so the lines drawn in onDraw fall in the gap
        // instead of over cell content.
        outRect.set(0, 0, mDivider, mDivider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // right edge, then bottom edge (including the corner)
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDivider, child.getBottom(), mPaint);
            // The bottom line runs mDivider past the right edge to fill the corner square that the
            // right line leaves.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mDivider, child.getBottom() + mDivider, mPaint);
        }
    }
}
