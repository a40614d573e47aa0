/*
 * Tests the customer list on the main screen and supplies the row, noScreenOpened, waitNext and
 * search helpers that other tests import. Each action goes through the list's own widgets.
 * Scrolling to the row after the first page loads more, the ClientFragment's status and time
 * popups replace the data, and the search box fires an IME search action. A refresh is triggered
 * by calling the SwipeRefreshLayout listener, which is read by reflection. Results are compared as
 * customer names joined by spaces.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldelor.enterprise.project.adapter.ClientAdapter;
import com.soldelor.enterprise.project.bean.UseModel;
import com.soldelor.enterprise.project.ui.activity.MainActivity;
import com.soldelor.enterprise.project.ui.fragment.ClientFragment;
import com.soldelor.enterprise.project.utils.TipsDialogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;

/** J9: 客户列表: 分页、加载更多、状态和开工时间筛选、搜索、下拉刷新. */
public class CustomerListTest extends StubServerTest {

    /** 列表第 pos 行 (先把列表布局出来). */
    static View row(RecyclerView rv, int pos) {
        // Scrolling is retried inside the condition because a row that is off screen or not yet
        // laid out has no view holder. Once a holder exists, its itemView is returned.
        waitUntil("row " + pos, () -> {
            rv.scrollToPosition(pos);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** 没有打开任何页面 (权限请求之类的 Intent 不算) */
    static void noScreenOpened(Activity a) {
        // The whole start queue is drained. Any intent that names a component fails the test,
        // while component-less ones are allowed.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    /** 等 from 打开一个页面 (跳过权限请求), 再把 cls 启动起来 */
    static <T extends Activity> T waitNext(Activity from, Class<T> cls) {
        waitUntil(cls.getSimpleName(), () -> {
            Intent i;
            // peek leaves the first intent with a component in the queue, so next can still take
            // it. Only component-less intents ahead of it are removed.
            while ((i = shadowOf(from).peekNextStartedActivity()) != null && i.getComponent() == null)
                shadowOf(from).getNextStartedActivity();
            return i != null;
        });
        return next(from, cls);
    }

    static String names(ClientAdapter a) {
        StringBuilder s = new StringBuilder();
        // Each data item is cast to the customer bean. Names are joined with spaces and the
        // trailing space is trimmed, so two customers give "A B".
        for (Object o : a.getData()) s.append(((UseModel.DataBean.CustomerListBean) o).custom_name).append(' ');
        return s.toString().trim();
    }

    @Test
    public void pagesFiltersSearchesAndRefreshes() {
        MainActivity main = loginAs(SALES);
        RecyclerView rv = main.findViewById(R.id.recycler);
        waitUntil("page 1", () -> rv.getAdapter() != null && ((ClientAdapter) rv.getAdapter()).getData().size() == 10);
        ClientAdapter a = (ClientAdapter) rv.getAdapter();
        assertEquals("陈明", ((TextView) row(rv, 0).findViewById(R.id.name)).getText().toString());
        // Asking for row 10 scrolls past the first page of 10, which loads the next page. There
        // are 13 customers in all, so page 2 adds 3.
        row(rv, 10); // 滚到底: 加载更多
        waitUntil("page 2", () -> a.getData().size() == 13);
        ClientFragment f = (ClientFragment) main.getSupportFragmentManager().getFragments().get(0);

        click(main, R.id.engineering_status);
        RecyclerView states = f.statusPoPup.findViewById(R.id.recyclerView);
        // Picking the first status leaves 6 customers.
        row(states, 0).performClick(); // 待开工
        waitUntil("status", () -> a.getData().size() == 6);
        assertEquals("待开工", text(main, R.id.engineering_txt));

        click(main, R.id.time_status);
        RecyclerView years = f.timeStatusPoPup.findViewById(R.id.recyclerView_year);
        // The year is found by its value in the popup's data rather than by position. Month index
        // 4 is then picked, which shows as "2024-5".
        row(years, ((BaseQuickAdapter<?, ?>) years.getAdapter()).getData().indexOf("2024")).performClick();
        row(f.timeStatusPoPup.findViewById(R.id.recyclerView_month), 4).performClick();
        f.timeStatusPoPup.findViewById(R.id.determine).performClick();
        waitUntil("time", () -> names(a).equals("杨静 黄磊"));
        assertEquals("2024-5", text(main, R.id.time_txt));

        search(main, "金融街");
        waitUntil("search", () -> names(a).equals("黄磊"));

        // 下拉刷新: 保留搜索词和筛选, 从第 1 页重新加载
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // The data is cleared first, so the final check proves that the refresh reloaded the list
        // while keeping the search and the filters. setRefreshing(true) sets the same state a
        // user's pull leaves before the listener runs.
        a.setNewData(new ArrayList<>());
        swipe.setRefreshing(true);
        refreshListener(swipe).onRefresh();
        // The refresh counts as done once refreshing has been turned off again.
        waitUntil("refresh", () -> !swipe.isRefreshing());
        assertEquals("黄磊", names(a));
    }

    @Test
    public void searchWithNoMatchEmptiesTheList() {
        MainActivity main = loginAs(SALES);
        RecyclerView rv = main.findViewById(R.id.recycler);
        waitUntil("page 1", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 10);
        search(main, "不存在的客户");
        waitUntil("empty", () -> rv.getAdapter().getItemCount() == 0);
    }

    /** 搜到的行只显示本客户的阶段 (复用的行不留上一个客户的), 加载更多仍按搜索词 */
    @Test
    public void searchShowsOwnPhasesAndLoadsMoreOfTheSameSearch() {
        MainActivity main = loginAs(SALES);
        RecyclerView rv = main.findViewById(R.id.recycler);
        waitUntil("page 1", () -> rv.getAdapter() != null && ((ClientAdapter) rv.getAdapter()).getData().size() == 10);
        ClientAdapter a = (ClientAdapter) rv.getAdapter();
        // The next-stage text carries a leading slash. Both phase fields must be empty when the
        // customer has no such stage, even in a reused row.
        assertEquals("/泥木工程", phase(rv, R.id.next_stage_name));
        search(main, "孙丽"); // 没有下一阶段
        waitUntil("孙丽", () -> names(a).equals("孙丽"));
        assertEquals("售后维保", phase(rv, R.id.stage_name));
        assertEquals("", phase(rv, R.id.next_stage_name));
        search(main, "唐宁"); // 还没有当前阶段
        waitUntil("唐宁", () -> names(a).equals("唐宁"));
        assertEquals("", phase(rv, R.id.stage_name));
        assertEquals("量房设计", phase(rv, R.id.next_stage_name));

        search(main, "北京"); // 13 个客户里 12 个在北京 (唐宁在天津)
        waitUntil("page 1", () -> a.getData().size() == 10);
        row(rv, 10);
        // The wait is for any size other than 10, and then the full list is compared: 12 names
        // across both pages, which shows that the second page kept the search.
        waitUntil("page 2", () -> a.getData().size() != 10);
        assertEquals("陈明 刘洋 杨静 黄磊 周杰 吴芳 徐涛 孙丽 马超 朱琳 胡军 郭燕", names(a));
    }

    /** 列表加载失败时加载框关掉; 项目状态还没到时点状态筛选不崩溃 */
    @Test
    public void failedLoadClosesTheDialogAndStatusTabWaitsForStates() throws Exception {
        // The faults are set before logging in. The customer list request gets status 500, and the
        // other request is given a delay, so the status popup opens before its data has come.
        fault("/5d8c708d704f2.html", 500, 0);
        fault("/5f28fccd1bb58.html", 200, 3000);
        MainActivity main = loginAs(SALES);
        ClientFragment f = (ClientFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitUntil("dialog closed", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        click(main, R.id.engineering_status);
        assertTrue(f.statusPoPup.isShowing());
        assertTrue(f.getData().isEmpty()); // 加载框是失败关掉的, 不是等到了项目状态
        // Once the delayed states arrive, the fragment holds four of them.
        waitUntil("states", () -> f.getData().size() == 4);
    }

    static void search(Activity a, String text) {
        // After the text is typed, the IME search action is sent straight to the TextView, as the
        // keyboard would send it.
        type(a, R.id.search, text);
        ((TextView) a.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** 第一行的阶段文字 */
    static String phase(RecyclerView rv, int id) {
        return ((TextView) row(rv, 0).findViewById(id)).getText().toString();
    }

    /** 用户下拉时 SwipeRefreshLayout 调用的监听器 */
    static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout s) {
        try {
            // mListener is a private field of SwipeRefreshLayout, and reflection reads the
            // listener that was set on it. A missing field surfaces as an AssertionError.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) f.get(s);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
