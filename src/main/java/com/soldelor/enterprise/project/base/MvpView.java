package com.soldelor.enterprise.project.base;

/**
 * MVP 的 View 基接口
 */
public interface MvpView {

    //显示加载提示框，由 TipsDialogUtils.dialogDissmiss() 关闭
    void showTips();

    //无数据
    void noDate();
}
