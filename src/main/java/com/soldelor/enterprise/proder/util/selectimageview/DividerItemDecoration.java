/*
 * Draws a solid bar of `size` pixels after each item of a RecyclerView that uses a linear layout.
 * getItemOffsets reserves the gap and onDraw paints into it with the one Paint. Both use the same
 * orientation test, so the reserved space and the painted bar line up.
 */
package com.soldelor.enterprise.proder.util.selectimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：颜色为资源 id，size 为像素。orientation 为 LinearLayoutManager 的方向。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the colour is set, in the constructor, so drawRect fills with the Paint's default fill
     * style.
     */
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;

    public DividerItemDecoration(Context context, int orientation, @ColorRes int colorRes, int size) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal. Every item gets the gap,
        // the last one included: below it in a vertical list, to its right in a horizontal one.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so bars are drawn just for what is laid out. A
        // vertical bar spans the parent inside its left and right padding, from the child's bottom
        // to bottom + size; with size 2 and a child bottom of 100 it fills 100 to 102.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
