// Stand-in for Matisse 0.5.x: only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** 不能选择的原因及提示方式 */
public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;

    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
