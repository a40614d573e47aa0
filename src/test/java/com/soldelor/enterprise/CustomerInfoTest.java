/*
 * Tests the customer information page that opens from the customer list. openCustomer and tile are
 * reused by the contract and order tests to reach a customer and one of its named function tiles.
 * The first test checks the customer details and the eight tiles shown for the sales login, then
 * confirms the info through a dialog and reads the result back through call. The second test uses
 * another login that gets three tiles, with a customer who has no contracts.
 */
package com.soldelor.enterprise;

import static com.soldelor.enterprise.CustomerListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10: 客户信息页: 客户资料、按职位和合同数给出的功能块、确认信息. */
public class CustomerInfoTest extends StubServerTest {

    /** 在客户列表里点第 pos 行, 等客户信息加载出来 */
    static ClientInformationActivity openCustomer(MainActivity main, int pos) {
        RecyclerView rv = main.findViewById(R.id.recycler);
        // The wait is for more than pos rows, so that row(rv, pos) exists.
        waitUntil("customers", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        row(rv, pos).performClick();
        ClientInformationActivity info = next(main, ClientInformationActivity.class);
        // name_phone stays empty until the info request returns.
        waitUntil("customer info", () -> text(info, R.id.name_phone).length() > 0);
        return info;
    }

    /** 第 i 个功能块的名字和可点的区域 */
    static View tile(ClientInformationActivity info, int i, String name) {
        View v = row(info.findViewById(R.id.recycler), i);
        assertEquals(name, ((TextView) v.findViewById(R.id.name)).getText().toString());
        // The name check guards that index i is the expected tile. The returned child is the
        // clickable area, not the row itself.
        return v.findViewById(R.id.re_option);
    }

    @Test
    public void showsTheCustomerAndConfirmsItsInfo() throws Exception {
        ClientInformationActivity info = openCustomer(loginAs(SALES), 0);
        // Name and phone share one TextView, joined by three spaces.
        assertEquals("陈明   13900002001", text(info, R.id.name_phone));
        assertEquals("钱经理", text(info, R.id.tv_pm));
        assertEquals("泥木工程", text(info, R.id.tv_current_progress));
        assertEquals(8, ((RecyclerView) info.findViewById(R.id.recycler)).getAdapter().getItemCount());
        tile(info, 7, "材料");

        click(info, R.id.btn_infoconfirm);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.modify_note)).setText("门牌号已核对");
        d.findViewById(R.id.modify_confirm).performClick();
        // The confirm button is hidden once the note has been accepted, and by then the dialog
        // must be closed too.
        waitUntil("confirmed", () -> info.findViewById(R.id.btn_infoconfirm).getVisibility() == View.GONE);
        assertFalse(d.isShowing());
        // The record read through call must contain HasConfirmInfo true, so the confirmation is
        // checked outside the UI as well.
        assertTrue(call("http://api.shop.example/api/5e12a07f55774.html?customerCode=2001").contains("\"HasConfirmInfo\":true"));
    }

    /** 职位 5 只有三个功能块; 没有合同的客户点 "合同" 只提示 */
    @Test
    public void contractTileOfACustomerWithoutContractsOnlyTells() {
        ClientInformationActivity info = openCustomer(loginAs("13800000005"), 0);
        assertEquals(3, ((RecyclerView) info.findViewById(R.id.recycler)).getAdapter().getItemCount());
        tile(info, 2, "进度");
        tile(info, 0, "合同").performClick();
        // The toast is checked right after the click with no wait, so the tip has to appear at
        // once.
        assertEquals("暂无合同!", ShadowToast.getTextOfLatestToast());
        CustomerListTest.noScreenOpened(info);
    }
}
