/*
 * Tests the contract screens reached from a customer's info page. A sales login opens the first
 * customer, and its contract tile leads to a list of two contracts. The chosen contract then shows
 * its payment phases, a web page with the contract text and a budget list. The second test uses a
 * contract that has no budget, where the budget link only shows a toast.
 */
package com.soldelor.enterprise;

import static com.soldelor.enterprise.CustomerInfoTest.openCustomer;
import static com.soldelor.enterprise.CustomerInfoTest.tile;
import static com.soldelor.enterprise.CustomerListTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldelor.enterprise.proder.ui.activity.microdecoration.BudgetListActivity;
import com.soldelor.enterprise.proder.ui.activity.microdecoration.ContractOrderActivity;
import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity;
import com.soldelor.enterprise.project.ui.activity.ContractListActivity;
import com.soldelor.enterprise.project.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J12: 客户的合同: 列表、付款阶段、合同页面和预算 (付款阶段列表不滚动, 用手机大小的屏幕). */
@Config(qualifiers = "w360dp-h780dp")
public class CustomerContractsTest extends StubServerTest {

    /** 陈明的合同列表里点第 pos 个, 等付款信息出来 */
    static ContractOrderActivity openContract(int pos) {
        ClientInformationActivity info = openCustomer(loginAs(SALES), 0);
        tile(info, 1, "合同").performClick();
        ContractListActivity list = next(info, ContractListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rlv_list);
        // The wait is for exactly two contracts, so positions 0 and 1, which the tests use, both
        // exist. Row 1 is checked to be the non-standard contract before the click.
        waitUntil("contracts", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("非标合同", ((TextView) row(rv, 1).findViewById(R.id.tv_item_contractname)).getText().toString());
        row(rv, pos).performClick();
        ContractOrderActivity co = next(list, ContractOrderActivity.class);
        // The contract name stays empty until the order details have arrived, so a non-empty name
        // marks the page as loaded.
        waitUntil("contract order", () -> text(co, R.id.tv_contract_name).length() > 0);
        return co;
    }

    @Test
    public void contractShowsPhasesPageAndBudget() {
        ContractOrderActivity co = openContract(0);
        assertEquals("标准合同", text(co, R.id.tv_contract_name));
        // The total is a decimal number followed by the yuan sign, which is why the expected text
        // carries ".0".
        assertEquals("128000.0元", text(co, R.id.tv_total_price));
        RecyclerView pays = co.findViewById(R.id.rlv_list);
        // There are three payment phases: the first shows as paid and the last as still due.
        assertEquals(3, pays.getAdapter().getItemCount());
        assertEquals("已付", ((TextView) row(pays, 0).findViewById(R.id.btn_pay)).getText().toString());
        assertEquals("待付", ((TextView) row(pays, 2).findViewById(R.id.btn_pay)).getText().toString());

        click(co, R.id.ll_contract_content);
        WebActivity web = next(co, WebActivity.class);
        assertEquals("http://www.vendor.example/contract/3001.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(co, R.id.ll_budget_content);
        // waitNext is used rather than next. It waits until an intent with a component is queued
        // and discards component-less ones, such as permission requests, ahead of it.
        BudgetListActivity budget = CustomerListTest.waitNext(co, BudgetListActivity.class);
        waitUntil("budget", () -> text(budget, R.id.tv_direct_charge).endsWith("元"));
        RecyclerView parts = budget.findViewById(R.id.rlv_budget_list);
        assertEquals(2, parts.getAdapter().getItemCount());
        // The adapter can report two items before both rows are on screen, so the test waits for
        // two child views before reading row 0.
        waitUntil("both rooms laid out on the page", () -> parts.getChildCount() == 2);
        assertEquals("客厅", ((TextView) row(parts, 0).findViewById(R.id.tv_room_name)).getText().toString());
    }

    /** 没有预算的合同: 点预算只提示, 不打开预算页 */
    @Test
    public void budgetOfAContractWithoutOneOnlyTells() {
        ContractOrderActivity co = openContract(1);
        click(co, R.id.ll_budget_content);
        waitUntil("toast", () -> "暂无预算".equals(ShadowToast.getTextOfLatestToast()));
        // Any intent with a component fails the test, which proves the missing budget produced
        // only the toast.
        CustomerListTest.noScreenOpened(co);
    }
}
