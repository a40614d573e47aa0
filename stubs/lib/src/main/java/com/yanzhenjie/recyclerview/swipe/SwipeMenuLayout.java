// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x: the row that hides a right-hand menu behind its content.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 内容在左，菜单排在其右侧屏幕外；横向拖动（scrollX）露出菜单，松手时过半即展开 */
class SwipeMenuLayout extends ViewGroup {
    private final View content;
    private final LinearLayout menu;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;

    SwipeMenuLayout(Context context, View content, SwipeMenu rightMenu, final SwipeMenuRecyclerView recyclerView) {
        super(context);
        this.content = content;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp == null) lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        content.setLayoutParams(new LayoutParams(lp.width, lp.height));
        addView(content);
        menu = new LinearLayout(context);
        for (int i = 0; i < rightMenu.items.size(); i++) {
            final int index = i;
            SwipeMenuItem item = rightMenu.items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(item.backgroundColor);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeMenuItemClickListener listener = recyclerView.menuItemClickListener;
                    if (listener == null) return;
                    SwipeMenuBridge bridge = new SwipeMenuBridge(SwipeMenuRecyclerView.RIGHT_DIRECTION, index,
                            recyclerView.getChildAdapterPosition(SwipeMenuLayout.this));
                    bridge.layout = SwipeMenuLayout.this;
                    listener.onItemClick(bridge);
                }
            });
            menu.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
        }
        addView(menu);
        if (lp instanceof MarginLayoutParams) setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams((MarginLayoutParams) lp));
        else setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(lp));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = content.getLayoutParams();
        content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        int height = content.getMeasuredHeight();
        menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(content.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = content.getMeasuredWidth();
        content.layout(0, 0, w, content.getMeasuredHeight());
        menu.layout(w, 0, w + menu.getMeasuredWidth(), menu.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) onInterceptTouchEvent(ev);
                if (dragging) {
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, menu.getMeasuredWidth())), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Opening or closing is an instant jump here, and fling speed is ignored; the
                // library scrolls there with an animation and also opens or closes on a fast
                // fling.
                if (dragging) scrollTo(getScrollX() > menu.getMeasuredWidth() / 2 ? menu.getMeasuredWidth() : 0, 0);
                dragging = false;
                break;
        }
        return true;
    }
}
