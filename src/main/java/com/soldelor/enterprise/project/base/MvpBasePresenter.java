/*
 * Holds the view weakly, so a presenter that outlives its screen does not keep it in memory.
 * getView() answers null before attachView, after detachView, or once the view has been collected.
 */
package com.soldelor.enterprise.project.base;

import java.lang.ref.WeakReference;

/**
 * 持有 View 的弱引用，解绑后 getView() 返回 null
 */
public abstract class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
