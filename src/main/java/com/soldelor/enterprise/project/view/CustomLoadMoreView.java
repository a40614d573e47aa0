/*
 * Tells the load-more footer of the adapter library which layout to inflate, and which child ids
 * in it stand for the loading, failed and no-more states, so the library can show the child that
 * matches the current state.
 */
package com.soldelor.enterprise.project.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.soldelor.enterprise.R;

/**
 * 列表底部的加载更多（加载中 / 失败 / 没有更多）。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.lm_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.lm_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.lm_end;
    }
}
