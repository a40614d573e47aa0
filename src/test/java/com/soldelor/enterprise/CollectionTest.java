/*
 * Tests the collection tile. A collection is submitted and its bill checked in the server's raw
 * bill JSON through bills(). Then a QR code is made, the records tab is opened and two bills'
 * details are checked. A second test shows that a submit without an amount is refused.
 * waitForQrCode checks whichever dialog opened last.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.CollectionActivity;
import com.soldelor.enterprise.project.ui.activity.PayDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: 发起收款 (同步或二维码) 与收款记录. */
public class CollectionTest extends TileTest {

    private static String bills() throws Exception {
        // Returns the raw JSON text, so the checks below search it with contains and split.
        return call("http://warehouse.shop.example/webapi/api/v1/unionpay/bill?customerCode=" + CHEN_MING);
    }

    /** 最近弹出的二维码框画出了二维码 */
    private static void waitForQrCode() {
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView code = d.findViewById(R.id.code);
        // The image view gets a bitmap only once the code has been drawn, so the test waits for a
        // BitmapDrawable before reading its width of 300.
        waitUntil("qr code", () -> code.getDrawable() instanceof BitmapDrawable);
        assertEquals(300, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
    }

    private static CollectionActivity open() {
        CollectionActivity c = next(openTile("收款"), CollectionActivity.class);
        // The activity's window is laid out before the test touches its views.
        layout(c.getWindow().getDecorView());
        return c;
    }

    @Test
    public void collectThenPayABillByQrCode() throws Exception {
        CollectionActivity c = open();
        choose(c, R.id.ll_srlx, "材料款");
        choose(c, R.id.ll_yhzh, "招商银行");
        choose(c, R.id.ll_contract, "标准合同(3001)");
        enterAmount(c, R.id.ll_jine, "5000.5");
        type(c, R.id.remark, "橱柜");
        click(c, R.id.btn_submit);
        waitUntil("sync", () -> "同步示例平台成功".equals(ShadowToast.getTextOfLatestToast()));
        String b = bills();
        // b is passed as the assertion message, so a failure prints the whole bill body.
        assertTrue(b, b.contains("\"planPrice\":5000.5") && b.contains("\"remark\":\"橱柜\"") && b.contains("\"bankCode\":\"CMB\""));

        click(c, R.id.generate_code);
        waitForQrCode();
        ShadowDialog.getLatestDialog().dismiss();

        // The first child of the tab view is the strip of tabs, and its child 1 is the records
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) c.findViewById(R.id.tab)).getChildAt(0);
        assertTrue(tabs.getChildAt(1).performClick());
        layout(c.getWindow().getDecorView());
        RecyclerView rv = c.findViewById(R.id.rlv_bill);
        waitUntil("bills", () -> rv.getAdapter().getItemCount() == 4);
        // The amount 5000.5 entered above shows on row 1 with two decimals, as "5000.50 元".
        assertEquals("5000.50 元", ((TextView) item(rv, 1).findViewById(R.id.tv_bill_price)).getText().toString());
        assertEquals("未支付", ((TextView) item(rv, 2).findViewById(R.id.tv_bill_status)).getText().toString());
        assertTrue(item(rv, 3).performClick());
        // The details for row 3 hide the QR button.
        assertEquals(View.GONE, next(c, PayDetailActivity.class).findViewById(R.id.generate_code).getVisibility());
        assertTrue(item(rv, 2).performClick());

        PayDetailActivity pay = next(c, PayDetailActivity.class);
        assertEquals("51200.0", text(pay, R.id.money));
        assertEquals("标准合同(3001)", text(pay, R.id.contractName));
        click(pay, R.id.generate_code);
        waitForQrCode();
    }

    @Test
    public void submitWithoutAmountIsRefused() throws Exception {
        CollectionActivity c = open();
        choose(c, R.id.ll_srlx, "工程款");
        choose(c, R.id.ll_yhzh, "中国工商银行");
        click(c, R.id.btn_submit);
        assertEquals("请填写收款数据！", ShadowToast.getTextOfLatestToast());
        // Splitting on the "id" key gives n+1 pieces for n keys, so 2 means the server holds
        // exactly two bills.
        assertEquals(2, bills().split("\"id\"").length - 1);
    }
}
