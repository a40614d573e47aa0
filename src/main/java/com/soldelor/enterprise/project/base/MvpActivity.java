/*
 * Ties an activity to its presenter. onCreate sets the layout, builds the presenter, attaches this
 * activity as its view and only then calls intView; onDestroy detaches it. showTips is the loading
 * prompt shared by screens built on it.
 */
package com.soldelor.enterprise.project.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.soldelor.enterprise.project.utils.TipsDialogUtils;

/**
 * MVP 的 Activity 基类：先 setContentView，再创建并绑定 Presenter，最后 intView()
 */
public abstract class MvpActivity<P extends MvpPresenter> extends AppCompatActivity implements MvpView {

    private P presenter;

    /**
     * P is bounded by the raw MvpPresenter type, so attachView(this) is an unchecked call.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before intView so widgets can be found there.
        setContentView(getLayoutInId());
        presenter = createPresenter();
        presenter.attachView(this);
        intView();
    }

    public P getPresenter() {
        return presenter;
    }

    //布局id
    protected abstract int getLayoutInId();

    //初始化控件，此时 presenter 已可用
    protected abstract void intView();

    protected abstract P createPresenter();

    @Override
    public void showTips() {
        TipsDialogUtils.INSTANCE.showDialog(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's hold on this activity. For presenters built on
        // MvpBasePresenter, getView() then answers null, so work that finishes later must check
        // for it.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
