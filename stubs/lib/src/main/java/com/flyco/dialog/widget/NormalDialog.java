// Stand-in for FlycoDialog: only the members this app calls.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/** 标题 + 内容 + 左右两个按钮（取消 / 确定）。设了监听的按钮不自动关闭对话框 */
public class NormalDialog extends Dialog {
    private final TextView title;
    private final TextView content;
    private final TextView[] buttons = new TextView[2];
    private final OnBtnClickL[] listeners = new OnBtnClickL[2];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = text(context, "温馨提示", pad);
        title.setTextSize(18);
        content = text(context, "", pad);
        root.addView(title);
        root.addView(content);
        LinearLayout row = new LinearLayout(context);
        String[] names = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            final int index = i;
            buttons[i] = text(context, names[i], pad);
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listeners[index] != null) listeners[index].onBtnClick();
                    else dismiss();
                }
            });
            row.addView(buttons[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView text(Context context, String s, int pad) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public NormalDialog content(String content) {
        this.content.setText(content);
        return this;
    }

    /** 依次对应 左、右 按钮 */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // Here a third listener is dropped and the count is not checked. FlycoDialog takes one to
        // three listeners (left, right, middle) and throws outside that range.
        for (int i = 0; i < onBtnClickLs.length && i < listeners.length; i++) listeners[i] = onBtnClickLs[i];
    }
}
