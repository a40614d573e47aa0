/*
 * A non-cancellable loading dialog built from dialog_wait with a transparent window background;
 * its optional caption is set through setWaitText.
 */
package com.soldelor.enterprise.proder.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soldelor.enterprise.R;

/**
 * 加载中对话框（转圈 + 可选文字），不可取消。
 */
public class WaitDialog extends Dialog {

    private final TextView waitText;

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_wait);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot dismiss it, so the owner must call dismiss.
        setCancelable(false);
        waitText = findViewById(R.id.wait_text);
    }

    public void setWaitText(String text) {
        waitText.setText(text);
        // Null or empty text hides the caption so that only the spinner shows.
        waitText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
