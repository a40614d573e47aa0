/*
 * Wraps a DatePickerDialog that opens on today, limits the choice to the given year range and
 * reports the picked date as text.
 */
package com.soldelor.enterprise.proder.util.datePicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 年月日选择框，年份限 startYear..endYear，确定后回调 "2019年3月5日"（不补零）。
 */
public class AlertView {

    private final DatePickerDialog dialog;

    public AlertView(String title, Context context, int startYear, int endYear, final OnConfirmeListener listener) {
        Calendar now = Calendar.getInstance();
        // Only the confirm button triggers this callback; month is zero-based, hence the plus one.
        dialog = new DatePickerDialog(context, (view, year, month, day) -> listener.result(year + "年" + (month + 1) + "月" + day + "日"),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        Calendar limit = Calendar.getInstance();
        // Calendar.set keeps the current milliseconds, so each bound sits a fraction of a second
        // past the whole second set.
        limit.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
        dialog.getDatePicker().setMinDate(limit.getTimeInMillis());
        limit.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        dialog.getDatePicker().setMaxDate(limit.getTimeInMillis());
    }

    public void show() {
        dialog.show();
    }
}
