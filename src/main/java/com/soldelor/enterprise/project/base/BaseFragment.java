/*
 * Inflates the subclass's layout in onCreateView and hands the root to intView before returning
 * it, so subclasses bind widgets there instead of overriding onCreateView.
 */
package com.soldelor.enterprise.project.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：加载 getLayoutId() 的布局后调用 intView(根布局)
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        intView(view);
        return view;
    }

    //布局id
    public abstract int getLayoutId();

    //初始化控件
    protected abstract void intView(View view);
}
