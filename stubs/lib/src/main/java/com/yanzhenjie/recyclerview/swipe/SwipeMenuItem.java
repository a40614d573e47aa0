// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x: only the members this app calls.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    final Context context;
    int backgroundColor;
    String text;
    int textColor;
    /**
     * Unset width and height stay 0 in this stub; the library defaults both to wrap content.
     */
    int width;
    int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
