/*
 * Tests the grab-orders tab. Its missed-orders page lists open orders that can be grabbed and then
 * cancelled. Its received-orders page lists accepted orders with totals, delivery, settlement and
 * billing screens. The helpers find a ViewPager fragment by class and force a fixed layout so that
 * every row of a list is bound. They also read one text id across all rows as a list string, pick
 * a region in a RegionPoPup, search, and confirm the latest dialog. missed and received wait for
 * each page's known rows before a test acts.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.BillingInformationActivity;
import com.soldelor.enterprise.project.ui.activity.ConstructionPackageActivity;
import com.soldelor.enterprise.project.ui.activity.DeliveryPlanActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;
import com.soldelor.enterprise.project.ui.activity.ProgramActivity;
import com.soldelor.enterprise.project.ui.activity.SettlementPlanActivity;
import com.soldelor.enterprise.project.ui.fragment.MissedOrderFragment;
import com.soldelor.enterprise.project.ui.fragment.ReceivedOrdersFragment;
import com.soldelor.enterprise.project.utils.TipsDialogUtils;
import com.soldelor.enterprise.project.view.dialog.RegionPoPup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19 抢单 (未接单) 与 J20 已接单. */
public class GrabOrdersTest extends StubServerTest {

    /** 点底部的 抢单, 等 ViewPager 建出 cls 这一页. */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> cls) {
        // The tab button is clicked once. Its fragment and the fragment's view may appear later,
        // so both are waited for.
        click(main, R.id.qiangdan);
        waitUntil(cls.getSimpleName(), () -> page(main, cls) != null && page(main, cls).getView() != null);
        return page(main, cls);
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        // Returns the first fragment of the class, or null until the ViewPager has added it.
        return null;
    }

    /** 列表各行 id 处的文字 (先让列表排版) */
    private static List<String> rows(RecyclerView r, int id) {
        // Measuring and laying out at 1080 by 4000 pixels binds every row that fits in that
        // height, so each holder can be found. A row beyond 4000 pixels would have no holder, and
        // row() would throw a NullPointerException.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 4000);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++)
            l.add(((TextView) row(r, i, id)).getText().toString());
        return l;
    }

    private static View row(RecyclerView r, int i, int id) {
        // Unlike CustomerListTest.row, this does not scroll. It depends on the list already having
        // been laid out, as rows() does.
        return r.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private static void waitRows(RecyclerView r, int id, String expected) {
        // Compares List.toString output, so two entries give "[A, B]" and no rows give "[]".
        waitUntil(expected, () -> rows(r, id).toString().equals(expected));
    }

    /** 点开区域弹窗, 选 name */
    private static void pickRegion(Fragment f, RegionPoPup popup, String name) {
        // The wait is for more than one area before the popup is opened, so there is a real
        // choice.
        waitUntil("regions", () -> popup.getAreas().size() > 1);
        assertTrue(f.getView().findViewById(R.id.area_status).performClick());
        RecyclerView r = popup.findViewById(R.id.recyclerView);
        List<String> names = rows(r, R.id.content);
        // The row is found by its text. A name that is not in the list gives -1, for which no
        // holder exists.
        r.findViewHolderForAdapterPosition(names.indexOf(name)).itemView.performClick();
    }

    private static void search(Fragment f, String text) {
        TextView s = f.getView().findViewById(R.id.search);
        s.setText(text);
        s.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** 在确认框 (提示 tips) 上点 确定 */
    private static void confirm(String tips) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(tips, ((TextView) d.findViewById(R.id.txt)).getText().toString());
        // The text check makes sure the latest dialog is the expected one before its right button
        // is pressed.
        d.findViewById(R.id.right).performClick();
    }

    /** 在 a 的列表 list 里等出各行 id 处的文字 */
    private static void shows(android.app.Activity a, int list, int id, String expected) {
        RecyclerView r = a.findViewById(list);
        // The adapter may not be set yet when the screen opens, so it is checked before rows() is
        // called.
        waitUntil(expected, () -> r.getAdapter() != null && rows(r, id).toString().equals(expected));
    }

    private static MissedOrderFragment missed(MainActivity main) {
        MissedOrderFragment f = tab(main, MissedOrderFragment.class);
        // The sales login has four open orders, and the tests below address them by these
        // positions.
        waitRows(f.getView().findViewById(R.id.recycler_view), R.id.appointment_name, "[杨静, 黄磊, 周杰, 孙丽]");
        return f;
    }

    private static ReceivedOrdersFragment received(MainActivity main) {
        ReceivedOrdersFragment f = tab(main, ReceivedOrdersFragment.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(0);
        // The first child of the sliding tab strip holds the tab views, and tab 1 switches to
        // received orders.
        assertTrue(tabs.getChildAt(1).performClick());
        waitRows(f.recycler, R.id.customerName, "[陈明, 刘洋]");
        // These totals are for both received orders before any filter.
        assertEquals("订单总额：¥78000  未结全额：¥0  可提全额：¥ 48600", f.tips.getText().toString());
        return f;
    }

    @Test
    public void ordersToGrab() throws Exception {
        MainActivity main = loginAs(SALES);
        MissedOrderFragment f = missed(main);
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        // 周杰 已抢待确认: 显示取消订单
        assertEquals(View.VISIBLE, row(list, 2, R.id.state).getVisibility());
        // Row 0 has not been grabbed, so its cancel state is hidden.
        assertEquals(View.GONE, row(list, 0, R.id.state).getVisibility());
        // Prices are shown in ten-thousands with two decimals, so 28000 becomes 2.80万.
        assertEquals("2.80万", ((TextView) row(list, 0, R.id.price)).getText().toString());

        // Each link opens its own screen, and shows waits until the expected rows of that screen
        // appear.
        row(list, 0, R.id.construction_package).performClick();
        shows(next(main, ConstructionPackageActivity.class), R.id.recyclerView, R.id.ItemName, "[墙面乳胶漆]");
        row(list, 0, R.id.delivery_plan).performClick();
        shows(next(main, DeliveryPlanActivity.class), R.id.recycler, R.id.plannedStartTime, "[开工时间：2024-05-12, 开工时间：2024-07-01]");
        row(list, 0, R.id.program).performClick();
        shows(next(main, ProgramActivity.class), R.id.recyclerView, R.id.solutionName, "[现代客厅, 北欧卧室]");

        pickRegion(f, f.regionPoPup, "东城区");
        // The region filter leaves a single open order.
        waitRows(list, R.id.appointment_name, "[杨静]");
        assertEquals("东城区", f.area_txt.getText().toString());
        // The grab icon of an order that is not yet grabbed has a listener, so performClick
        // returns true.
        assertTrue(row(list, 0, R.id.main_qd).performClick());
        confirm("确定抢单吗？");
        // After the grab, the row shows the cancel state.
        waitUntil("grabbed", () -> row(list, 0, R.id.state).getVisibility() == View.VISIBLE);
        assertEquals("抢单成功，等待确认", ShadowToast.getTextOfLatestToast());
        // Once the order is grabbed, its grab icon no longer handles clicks.
        assertFalse(row(list, 0, R.id.main_qd).performClick());
        // The open-order list read through call with this employee code no longer contains the
        // grabbed customer.
        assertTrue(call(MISSED + "E1002").indexOf("杨静") < 0);

        assertTrue(row(list, 0, R.id.state).performClick());
        confirm("确定取消订单吗？");
        waitUntil("cancelled", () -> row(list, 0, R.id.state).getVisibility() == View.GONE);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The cancel puts the customer back into that list.
        assertTrue(call(MISSED + "E1002").contains("杨静"));

        // The region is reset before searching, so only the search filters the list.
        pickRegion(f, f.regionPoPup, "全部");
        search(f, "美式");
        waitRows(list, R.id.appointment_name, "[黄磊]");
    }

    /**
     * The employee code is appended to this prefix to read an open-order list.
     */
    private static final String MISSED = "http://api.shop.example/api/5dedaa30adc7a.html?employeeCode=";

    /** 黄磊 的第二个套餐没有内容, 后两个方案没有材料: 列表照常显示, 复用的行不带上一方案的材料 */
    @Test
    public void packagesAndPlansWithoutContents() {
        MainActivity main = loginAs(SALES);
        RecyclerView list = missed(main).getView().findViewById(R.id.recycler_view);
        // The second open order has two packages. The second package has no contents, yet both
        // names still show.
        row(list, 1, R.id.construction_package).performClick();
        shows(next(main, ConstructionPackageActivity.class), R.id.recyclerView, R.id.solutionName, "[轻奢两居, 简约一居]");
        row(list, 1, R.id.program).performClick();
        RecyclerView plans = next(main, ProgramActivity.class).findViewById(R.id.recyclerView);
        waitUntil("plans", () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        // 一屏只放得下一行, 滚到底: 第一行的视图回收后给第三行
        plans.setItemViewCacheSize(0);
        // With no view cache and a list only 10 pixels high, a row that scrolls out goes back to
        // the pool and is rebound for the third plan.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, 10);
        // The pool is cleared after layout, so the only view reused is the one that scrolled away.
        plans.getRecycledViewPool().clear();
        // Scrolling far past the end brings the last plan, at position 2, into view.
        plans.scrollBy(0, 100000);
        RecyclerView materials = (RecyclerView) row(plans, 2, R.id.recyclerView);
        // The reused row's nested materials list must be empty or unset, not the first plan's
        // materials.
        assertTrue(materials.getAdapter() == null || materials.getAdapter().getItemCount() == 0);
    }

    /** 套餐和发货计划取不到: 加载框关上, 提示失败 */
    @Test
    public void aFailedPackageOrPlanRequestClosesTheLoadingDialog() throws Exception {
        MainActivity main = loginAs(SALES);
        RecyclerView list = missed(main).getView().findViewById(R.id.recycler_view);
        // Both requests fail with status 500 before the clicks. The package screen and then the
        // plan screen must each close the loading dialog and show a toast.
        fault("/5dedaac75a7d2.html", 500, 0);
        fault("/5dedaa5e94129.html", 500, 0);
        row(list, 0, R.id.construction_package).performClick();
        next(main, ConstructionPackageActivity.class);
        waitUntil("package request failed", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
        // Toasts are reset, so the second check cannot pass on the first toast.
        ShadowToast.reset();
        row(list, 0, R.id.delivery_plan).performClick();
        next(main, DeliveryPlanActivity.class);
        waitUntil("plan request failed", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
    }

    /** 已抢待确认的单不能再抢: 点它的抢单图标不出确认框 */
    @Test
    public void aPendingOrderCannotBeGrabbedAgain() throws Exception {
        MainActivity main = loginAs(SALES);
        RecyclerView list = missed(main).getView().findViewById(R.id.recycler_view);
        // The dialogs shown so far are counted, and the count must not grow.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Row 2 is already grabbed and pending, so its grab icon handles no click.
        assertFalse(row(list, 2, R.id.main_qd).performClick());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void receivedOrders() {
        MainActivity main = loginAs(SALES);
        ReceivedOrdersFragment f = received(main);

        pickRegion(f, f.regionPoPup, "朝阳区");
        waitRows(f.recycler, R.id.customerName, "[陈明]");
        // The totals follow the region filter.
        assertEquals("订单总额：¥42000  未结全额：¥0  可提全额：¥ 12600", f.tips.getText().toString());
        // 42000 is shown as 4.20万.
        assertEquals("4.20万", ((TextView) row(f.recycler, 0, R.id.pro_money)).getText().toString());

        row(f.recycler, 0, R.id.delivery_plan).performClick();
        shows(next(main, DeliveryPlanActivity.class), R.id.recycler, R.id.stage, "[主材进场(瓷砖、板材), 橱柜安装]");
        row(f.recycler, 0, R.id.settlement_plan).performClick();
        SettlementPlanActivity plan = next(main, SettlementPlanActivity.class);
        // Three settlement stages of 12600, 16800 and 12600 add up to the 42000 total.
        shows(plan, R.id.recyclerView, R.id.plannedPrice, "[12600元, 16800元, 12600元]");
        assertEquals("¥42000", text(plan, R.id.totalPrice));
        row(f.recycler, 0, R.id.main_jiesuan).performClick();
        BillingInformationActivity bill = next(main, BillingInformationActivity.class);
        shows(bill, R.id.recyclerView, R.id.hasSettlement, "[已结, 待结, 待结]");
        // 12600 is the first stage, which is settled, and the unsettled amount is 42000 minus
        // 12600, which is 29400.
        assertEquals("已结：¥12600", text(bill, R.id.wait_settle));
        assertEquals("未结：¥29400", text(bill, R.id.has_settle));

        // The region is reset to all before searching by part of a name.
        pickRegion(f, f.regionPoPup, "全部");
        search(f, "刘");
        waitRows(f.recycler, R.id.customerName, "[刘洋]");
    }

    /** 没有已接单的区域: 列表清空, 合计为 0 */
    @Test
    public void aRegionWithoutReceivedOrders() {
        ReceivedOrdersFragment f = received(loginAs(SALES));
        pickRegion(f, f.regionPoPup, "东城区");
        waitRows(f.recycler, R.id.customerName, "[]");
        // With no rows, every total shows 0.
        assertEquals("订单总额：¥0  未结全额：¥0  可提全额：¥ 0", f.tips.getText().toString());
    }
}
