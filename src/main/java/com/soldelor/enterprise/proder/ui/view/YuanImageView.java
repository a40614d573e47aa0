/*
 * An ImageView that draws its content clipped to the largest circle centred in the view.
 */
package com.soldelor.enterprise.proder.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形 ImageView（头像）。
 */
public class YuanImageView extends AppCompatImageView {

    private final Path path = new Path();

    public YuanImageView(Context context) {
        super(context);
    }

    public YuanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YuanImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused across draws, so it must be cleared first or circles from earlier
        // sizes would pile up.
        path.reset();
        // The radius is half the shorter side, so a 200x100 view gets a circle of radius 50
        // centred at (100, 50).
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
