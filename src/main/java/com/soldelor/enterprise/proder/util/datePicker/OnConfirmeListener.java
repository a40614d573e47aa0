package com.soldelor.enterprise.proder.util.datePicker;

public interface OnConfirmeListener {
    //date 形如 "2019年3月5日"
    void result(String date);
}
