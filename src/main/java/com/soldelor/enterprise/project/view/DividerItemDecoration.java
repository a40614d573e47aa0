/*
 * Forwards all four constructor arguments unchanged to the proder divider, so code in this package
 * can use the same decoration under this package's name.
 */
package com.soldelor.enterprise.project.view;

import android.content.Context;

/**
 * 与 proder 的分割线相同。
 */
public class DividerItemDecoration extends com.soldelor.enterprise.proder.util.selectimageview.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int colorRes, int size) {
        super(context, orientation, colorRes, size);
    }
}
