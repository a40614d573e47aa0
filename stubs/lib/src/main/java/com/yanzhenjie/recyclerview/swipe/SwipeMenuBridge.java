// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x: only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

/** 菜单项点击时交给监听器：方向、菜单项序号、所在行的 adapter 位置 */
public class SwipeMenuBridge {
    private final int direction;
    private final int position;
    private final int adapterPosition;
    SwipeMenuLayout layout;

    public SwipeMenuBridge(int direction, int position, int adapterPosition) {
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public void closeMenu() {
        if (layout != null) layout.scrollTo(0, 0);
    }

    /** SwipeMenuRecyclerView.RIGHT_DIRECTION (-1) 或 LEFT_DIRECTION (1) */
    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }
}
