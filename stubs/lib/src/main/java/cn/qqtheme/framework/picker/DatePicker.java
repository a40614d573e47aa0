// Stand-in for AndroidPicker (cn.qqtheme) 1.5.x: only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/** 年月日三列滚轮，底部弹出；头部视图由调用方提供（自带取消/确定）。取值不补零，如 "8" */
public class DatePicker {
    public static final int YEAR_MONTH_DAY = 0;

    private final Activity activity;
    private boolean useWeight;
    private View headerView;
    private int[] start = {1900, 1, 1};
    private int[] end = {2100, 12, 31};
    private int[] selected;
    private NumberPicker year, month, day;
    private Dialog dialog;

    /**
     * The mode argument is ignored in this stub, which always shows year, month and day wheels,
     * unlike AndroidPicker, where the mode can drop the day or the year wheel.
     */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        selected = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        start = new int[]{startYear, startMonth, startDay};
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        end = new int[]{endYear, endMonth, endDay};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (headerView != null) root.addView(headerView);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels);
        month = wheel(wheels);
        day = wheel(wheels);
        root.addView(wheels);
        year.setMinValue(start[0]);
        year.setMaxValue(end[0]);
        year.setValue(clamp(selected[0], start[0], end[0]));
        NumberPicker.OnValueChangeListener update = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        year.setOnValueChangedListener(update);
        month.setOnValueChangedListener(update);
        updateRanges();
        month.setValue(selected[1]);
        updateRanges();
        day.setValue(selected[2]);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, useWeight ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-2, -2));
        return picker;
    }

    /** 按所选年、月收紧月份和日期的范围 */
    private void updateRanges() {
        int y = year.getValue();
        month.setMinValue(y == start[0] ? start[1] : 1);
        month.setMaxValue(y == end[0] ? end[1] : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(y == start[0] && m == start[1] ? start[2] : 1);
        day.setMaxValue(y == end[0] && m == end[1] ? Math.min(end[2], max) : max);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public String getSelectedYear() {
        return String.valueOf(year != null ? year.getValue() : selected[0]);
    }

    public String getSelectedMonth() {
        return String.valueOf(month != null ? month.getValue() : selected[1]);
    }

    public String getSelectedDay() {
        return String.valueOf(day != null ? day.getValue() : selected[2]);
    }
}
