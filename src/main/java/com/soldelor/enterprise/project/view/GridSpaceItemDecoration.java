/*
 * Splits columnSpacing between the left and right insets of the items so that every column gives
 * up the same width. It adds rowSpacing above every row but the first.
 */
package com.soldelor.enterprise.project.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格等间距（px）：列之间 columnSpacing，行之间 rowSpacing，四周不留边。
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int rowSpacing;
    private final int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and columnSpacing 30, columns 0, 1 and 2 get left/right insets of 0/20,
        // 10/10 and 20/0. Each item loses 20 px, every gap between columns is 30 px, and the outer
        // edges are 0. This assumes each item takes one column.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
