/*
 * A plain Dialog whose look comes wholly from the theme resource passed in.
 */
package com.soldelor.enterprise.proder.ui.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 空白透明对话框。
 */
public class EmptyDialog extends Dialog {

    public EmptyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
