// Stand-in for razerdp BasePopup 2.2.x: only the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 基于 PopupWindow：内容视图在构造时创建（子类只能在 onCreateContentView 里调用 createPopupById），
 * 点外部或返回键关闭。宽高取布局根节点的 layout_width/layout_height。不做背景变暗。
 */
public abstract class BasePopupWindow {
    public enum GravityMode {
        RELATIVE_TO_ANCHOR
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private boolean alignBackground;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        popupWindow = new PopupWindow(contentView,
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) onDismissListener.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    /** 显示在 anchor 下方（空间不够时系统放到上方） */
    public void showPopupWindow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /** 屏幕居中显示 */
    public void showPopupWindow() {
        View root = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * The flag is only stored and read back by isAlignBackground. Nothing in this stub uses it to
     * lay out a background mask, unlike BasePopup, where it sets how the mask lines up with the
     * popup.
     */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        return this;
    }

    public boolean isAlignBackground() {
        return alignBackground;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
