/*
 * Tests the receipt list and the receipt upload screen. openUpload opens the receipts tile, builds
 * the list from the intent it launched, checks the two seeded receipts, presses upload and stops
 * the list. The receipts field keeps the list so uploadedReceiptIsListed can restart it and see
 * the new row. Helpers fill the date dialog, return a real PNG as the picker result and check
 * refused submits.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity;
import com.soldelor.enterprise.project.ui.activity.ReceiptActivity;
import com.soldelor.enterprise.project.ui.activity.ReceiptUploadActivity;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: 收据列表与收据上传. */
public class ReceiptTest extends TileTest {

    /**
     * Set by openUpload and read after an upload to restart the same list instance.
     */
    private ActivityController<ReceiptActivity> receipts;

    private ReceiptUploadActivity openUpload() {
        ClientInformationActivity hub = openTile("收据");
        Intent i = shadowOf(hub).getNextStartedActivity();
        receipts = Robolectric.buildActivity(ReceiptActivity.class, i).setup();
        RecyclerView rv = receipts.get().findViewById(R.id.rlv_receipt);
        waitUntil("receipts", () -> rv.getAdapter().getItemCount() == 2);
        // Amounts are shown with two decimals and a unit suffix.
        assertEquals("38400.00 元", text((TextView) item(rv, 1).findViewById(R.id.tv_receipt_payment)));
        click(receipts.get(), R.id.btn_receipt_upload);
        // The list is paused and stopped, as when covered by the upload screen, so the later
        // restart refreshes it.
        receipts.pause().stop();
        return next(receipts.get(), ReceiptUploadActivity.class);
    }

    @Test
    public void uploadedReceiptIsListed() throws Exception {
        ReceiptUploadActivity up = openUpload();
        choose(up, R.id.ll_srlx, "材料款");
        choose(up, R.id.ll_skfs, "中期款");
        choose(up, R.id.ll_yhzh, "招商银行");
        enterAmount(up, R.id.ll_jine, "1234.5");
        pickDate(up);
        type(up, R.id.remark, "二期材料");
        click(up, R.id.upload);
        Intent picker = shadowOf(up).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The photo picker is started for a result with a limit of one image.
        assertEquals(1, picker.getIntExtra("limit", 0));
        // onActivityResult is called directly with request code 0, bypassing the picker screen.
        up.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("photos", photos()));
        click(up, R.id.btn_submit);
        waitUntil("upload", up::isFinishing);
        assertEquals("收据上传成功！", ShadowToast.getTextOfLatestToast());

        receipts.restart().start().resume();
        RecyclerView rv = receipts.get().findViewById(R.id.rlv_receipt);
        // After the list restarts, the new receipt appears as the third row, at index 2.
        waitUntil("new receipt", () -> rv.getAdapter().getItemCount() == 3);
        View row = item(rv, 2);
        assertEquals("材料款", text((TextView) row.findViewById(R.id.tv_receipt_fund)));
        // The entered "1234.5" is shown as "1234.50 元".
        assertEquals("1234.50 元", text((TextView) row.findViewById(R.id.tv_receipt_payment)));
        assertEquals("待审核", text((TextView) row.findViewById(R.id.tv_receipt_status)));
        String r = call("http://api.shop.example/api/5ef162f39ea02.html?customerCode=" + CHEN_MING);
        // The stored record must carry the date text chosen in the picker, the bank code of the
        // chosen bank, and the remark.
        assertTrue(r, r.contains("\"paymentDate\":\"2024年6月10日\"") && r.contains("\"bankCode\":\"B03\"") && r.contains("二期材料"));
    }

    @Test
    public void incompleteSubmitIsRefused() throws Exception {
        ReceiptUploadActivity up = openUpload();
        choose(up, R.id.ll_srlx, "工程款");
        up.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("photos", photos()));
        refused(up); // 没有金额
        choose(up, R.id.ll_skfs, "中期款");
        choose(up, R.id.ll_yhzh, "招商银行");
        enterAmount(up, R.id.ll_jine, "800");
        refused(up); // 没有付款日期
        pickDate(up);
        // The photo grid is laid out first so its child view exists to be clicked.
        layout(up.getWindow().getDecorView());
        assertTrue(((ViewGroup) up.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.iv_remove).performClick());
        refused(up); // 照片已删掉
        // The split counts occurrences: text containing "receiptId" twice splits into 3 pieces,
        // and 3 - 1 = 2.
        assertEquals(2, call("http://api.shop.example/api/5ef162f39ea02.html?customerCode=" + CHEN_MING).split("receiptId").length - 1);
    }

    private static void refused(ReceiptUploadActivity up) {
        // Resetting first means an earlier toast with the same text cannot satisfy the assertion.
        ShadowToast.reset();
        click(up, R.id.btn_submit);
        assertEquals("请录入完整数据！", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
    }

    private static void pickDate(ReceiptUploadActivity up) {
        click(up, R.id.ll_fkrq);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 appears as the sixth month in the text the
        // wait checks.
        date.getDatePicker().updateDate(2024, 5, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("date", () -> text(up, R.id.tv_fkrq).equals("2024年6月10日"));
    }

    /** 选图页返回的一张真实图片 */
    private static ArrayList<String> photos() throws Exception {
        // ImageIO writes a 40 by 30 RGB image to a temporary file, so the upload reads an actual
        // PNG.
        File f = File.createTempFile("receipt", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        ArrayList<String> l = new ArrayList<>();
        l.add(f.getPath());
        return l;
    }

    /**
     * A local overload for TextView rows, alongside the inherited text helpers.
     */
    private static String text(TextView t) {
        return t.getText().toString();
    }
}
