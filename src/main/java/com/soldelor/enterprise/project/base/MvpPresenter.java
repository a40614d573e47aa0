package com.soldelor.enterprise.project.base;

/**
 * MVP 的 Presenter 基接口
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();
}
