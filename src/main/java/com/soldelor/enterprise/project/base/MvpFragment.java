/*
 * Fragment counterpart of MvpActivity. The presenter is built and attached in onCreate, which runs
 * before onCreateView, and is detached in onDestroy rather than onDestroyView.
 */
package com.soldelor.enterprise.project.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.soldelor.enterprise.project.utils.TipsDialogUtils;

/**
 * MVP 的 Fragment 基类：onCreate 中创建并绑定 Presenter，所以 intView(view) 里即可使用
 */
public abstract class MvpFragment<P extends MvpPresenter> extends BaseFragment implements MvpView {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
    }

    public P getPresenter() {
        return presenter;
    }

    protected abstract P createPresenter();

    @Override
    public void showTips() {
        // getActivity() is null once the fragment is detached, so call this only while attached.
        TipsDialogUtils.INSTANCE.showDialog(getActivity(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
