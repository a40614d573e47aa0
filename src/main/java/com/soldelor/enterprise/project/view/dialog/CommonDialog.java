/*
 * Builds a dialog with a title, an editable message line and two text buttons. DialogBuilder
 * collects texts and listeners, creates the dialog and wires both buttons. Neither button
 * dismisses the dialog, so a listener that wants it closed must call dismiss itself.
 */
package com.soldelor.enterprise.project.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldelor.enterprise.R;

/**
 * 标题 + 单行输入框 + 取消/确定。按钮不会自动关闭对话框，由监听决定。
 * 用法：CommonDialog.Builder(ctx).setTitle(..).setMessage(..).setOnConfirmClickListener(..)
 * .setOnCancelClickListener(..).build().shown()
 */
public class CommonDialog extends Dialog {

    private final TextView title;
    private final EditText message;
    private final TextView cancel;
    private final TextView confirm;

    private CommonDialog(Context context) {
        // setContentView must run before the findViewById calls below; without the layout they
        // would return null.
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_common);
        title = findViewById(R.id.common_title);
        message = findViewById(R.id.common_message);
        cancel = findViewById(R.id.common_cancel);
        confirm = findViewById(R.id.common_confirm);
    }

    public static DialogBuilder Builder(Context context) {
        return new DialogBuilder(context);
    }

    /**
     * Returns this so show can end a builder chain and still give the caller the dialog.
     */
    public CommonDialog shown() {
        show();
        return this;
    }

    /**
     * Reads whatever the user has typed, not the text the builder set.
     */
    public String getMessage() {
        return message.getText().toString();
    }

    public View getMessageText() {
        return message;
    }

    /**
     * Despite its name, this only sets the input type of the message field, for example to a
     * number type.
     */
    public void setMessageLimit(int inputType) {
        message.setInputType(inputType);
    }

    public interface onConfirmClickListener {
        void onClick(View view);
    }

    public interface onCancelClickListener {
        void onClick(View view);
    }

    public static class DialogBuilder {
        private final Context context;
        /**
         * Title and message default to empty. The button labels default to the confirm and cancel
         * texts below.
         */
        private String title = "";
        private String message = "";
        private String confirmText = "确定";
        private String cancelText = "取消";
        private onConfirmClickListener confirmListener;
        private onCancelClickListener cancelListener;

        private DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null listener leaves the button doing nothing on click. A null text shows an empty
         * label.
         */
        public DialogBuilder setOnConfirmClickListener(String text, onConfirmClickListener listener) {
            confirmText = text;
            confirmListener = listener;
            return this;
        }

        public DialogBuilder setOnCancelClickListener(String text, onCancelClickListener listener) {
            cancelText = text;
            cancelListener = listener;
            return this;
        }

        /**
         * Texts are copied into the views here, so changing them on the builder later has no
         * effect.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.title.setText(title);
            dialog.message.setText(message);
            dialog.confirm.setText(confirmText);
            dialog.cancel.setText(cancelText);
            // The lambdas read the builder's listener fields at click time. A listener set on this
            // builder after build therefore still takes effect.
            dialog.confirm.setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onClick(v);
            });
            dialog.cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onClick(v);
            });
            return dialog;
        }
    }
}
