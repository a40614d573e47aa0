/*
 * Tests the contract agreement flow. A sales user fills in and submits an agreement, and a
 * reviewer opens and approves it. Each step is checked in the UI and on the server through
 * info(appointId). The static helpers openList, tab, rows, date and pick drive the list and its
 * pickers, and pick and PNG are also used by AfterSalesTest. Tab indexes map to different statuses
 * per role: for sales, tab 1 holds status 2; for the reviewer, tab 0 holds status 2 and tab 1
 * holds status 1.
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldelor.enterprise.proder.ui.activity.imageselector.ImagesSelectorActivity;
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer;
import com.soldelor.enterprise.project.ui.activity.MainActivity;
import com.soldelor.enterprise.project.ui.activity.ShenheContractActivity;
import com.soldelor.enterprise.project.ui.activity.WebActivity;
import com.soldelor.enterprise.project.ui.activity.YuedingContractActivity;
import com.soldelor.enterprise.project.ui.activity.YuedingContractListActivity;
import com.soldelor.enterprise.project.ui.fragment.YuedingContractFragment;
import com.soldelor.enterprise.project.utils.UserInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J21: 合同约定 (销售填写提交) 与合同审核 (审核员同意). */
public class ContractAgreementTest extends StubServerTest {
    /**
     * Base64 text decoded and written to files that serve as picked photos.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void salesFillsInAgreementAndReviewerApprovesIt() throws Exception {
        ActivityController<YuedingContractListActivity> lc = openList(SALES, "合同约定");
        RecyclerView todo = tab(lc.get(), 0, 0);
        assertEquals(List.of("1.陈明", "2.黄磊"), rows(todo));
        // The second pending row is marked expired, and the test handles it before the first row.
        assertEquals("已过期", ((TextView) todo.getChildAt(1).findViewById(R.id.state)).getText().toString());

        // 过期的优惠先更改
        todo.getChildAt(1).findViewById(R.id.rl).performClick();
        YuedingContractActivity expired = next(lc.get(), YuedingContractActivity.class);
        waitUntil("details", () -> text(expired, R.id.tv_name).equals("黄磊"));
        // An expired row's action button offers to change the offer instead of submitting. Its
        // confirm dialog's right button renews the offer, and packageStatus becomes 0.
        assertEquals("更改合同优惠", text(expired, R.id.btn_ok));
        click(expired, R.id.btn_ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        waitUntil("offer renewed", expired::isFinishing);
        assertEquals(0, info(8002).get("packageStatus").getAsInt());

        todo.getChildAt(0).findViewById(R.id.rl).performClick();
        YuedingContractActivity a = next(lc.get(), YuedingContractActivity.class);
        waitUntil("details", () -> text(a, R.id.tv_name).equals("陈明"));
        // 优惠套餐: 第一个套餐里选第二项
        RecyclerView pkgs = a.findViewById(R.id.recycler);
        waitUntil("packages", () -> pkgs.getChildCount() == 2);
        // Tapping a package's select icon opens a popup listing its details. The second detail is
        // chosen and confirmed, and the row then shows the chosen name.
        pkgs.getChildAt(0).findViewById(R.id.iv_select).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView details = pop.findViewById(R.id.recycler);
        waitUntil("package details", () -> details.getChildCount() == 2);
        details.getChildAt(1).performClick();
        pop.findViewById(R.id.btn_confirm).performClick();
        waitUntil("package chosen", () -> "1.满10万减8000".equals(((TextView) pkgs.getChildAt(0).findViewById(R.id.tv_selected_name)).getText().toString()));

        type(a, R.id.ed_discountprice0, "2000");
        type(a, R.id.ed_remark, "七月开工");
        click(a, R.id.deposit_code);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_message)).setText("DJ888");
        ShadowDialog.getLatestDialog().findViewById(R.id.common_confirm).performClick();
        click(a, R.id.deposit_money);
        ListView amounts = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_list);
        // performItemClick needs a row view, so the adapter makes one for position 0, which is the
        // 1000 amount.
        amounts.performItemClick(amounts.getAdapter().getView(0, null, amounts), 0, 0);
        assertEquals("1000", text(a, R.id.deposit_money));
        date(a, R.id.start_date, 2024, 7, 1);
        date(a, R.id.end_date, 2024, 9, 30);
        // The activity works out the work days from the two picked dates.
        waitUntil("work days", () -> text(a, R.id.workday).equals("66个工作日"));
        click(a, R.id.ll_compensation);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.ratio_picker)).setValue(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.ratio_confirm).performClick();
        assertEquals("(20；80)", text(a, R.id.paymentProportion));

        // 失误: 有券码和金额却没有定金券照片
        click(a, R.id.btn_ok);
        assertEquals("请上传定金券照片！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, info(8001).get("status").getAsInt());

        click(a, R.id.ll_deposit_picture);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ticket.png");
        Files.write(photo.toPath(), Base64.decode(PNG, 0));
        ArrayList<String> paths = new ArrayList<>(List.of(photo.getPath()));
        // Hands the photo path back as the selector's result, which fills the deposit picture.
        pick(a, ImagesSelectorActivity.class, new Intent().putStringArrayListExtra("selector_results", paths));
        click(a, R.id.btn_ok);
        waitUntil("submitted", a::isFinishing);
        JsonObject s = info(8001);
        // Status 2 after a submit is the value that the sales user's pending-review tab lists.
        assertEquals(2, s.get("status").getAsInt());
        assertEquals("DJ888", s.get("downPaymentTicketCode").getAsString());
        assertEquals("1000", s.get("downPaymentTicketPrice").getAsString());
        assertEquals("12", s.getAsJsonArray("selectPackageDetail").get(0).getAsJsonObject().get("detail_id").getAsString());
        assertEquals(2000, s.get("discounts").getAsInt());
        // The ratio is shown with a full-width semicolon but stored with an ASCII one.
        assertEquals("20;80", s.get("paymentProportion").getAsString());
        // The month and day are sent without leading zeros.
        assertEquals("2024-7-1", s.get("startWorkDate").getAsString());
        assertEquals("七月开工", s.get("remark").getAsString());
        // Pause and resume reload the list. The first row must leave the to-do tab and appear in
        // the status 2 tab.
        lc.pause().resume();
        RecyclerView pending = tab(lc.get(), 1, 2);
        waitUntil("moved to 待审核", () -> rows(pending).contains("1.陈明") && !rows(todo).contains("1.陈明"));

        // 审核员: 待审核里有两份, 打开刚提交的
        UserInfoUtil.Companion.saveUserPhone("");
        ActivityController<YuedingContractListActivity> rc = openList(REVIEWER, "合同审核");
        // For the reviewer, status 2 is the first tab.
        RecyclerView review = tab(rc.get(), 0, 2);
        assertEquals(List.of("1.陈明", "2.周杰"), rows(review));
        review.getChildAt(0).findViewById(R.id.rl).performClick();
        ShenheContractActivity sh = next(rc.get(), ShenheContractActivity.class);
        waitUntil("review details", () -> text(sh, R.id.workday).equals("66个工作日"));
        assertEquals("DJ888", text(sh, R.id.deposit_code));
        click(sh, R.id.ll_contract_content);
        // Opening the contract content passes a url for this appointment's agreement page to the
        // web screen.
        assertTrue(next(sh, WebActivity.class).getIntent().getStringExtra("url").endsWith("agreement-8001.html"));
        click(sh, R.id.ll_deposit_picture);
        assertTrue(next(sh, ShowBigImageContainer.class).getIntent().getStringArrayListExtra("list").get(0).contains("ticket.png"));
        type(sh, R.id.ed_shenheyijian, "同意约定");
        click(sh, R.id.btn_shenhe_agree);
        waitUntil("reviewed", sh::isFinishing);
        // Approval moves the status to 1 and stores the typed note as checkNote.
        assertEquals(1, info(8001).get("status").getAsInt());
        assertEquals("同意约定", info(8001).get("checkNote").getAsString());
        rc.pause().resume();
        RecyclerView done = tab(rc.get(), 1, 1);
        // The approved row leaves the review tab, and the done tab then holds two rows.
        waitUntil("moved to 已审核", () -> rows(done).size() == 2 && rows(review).equals(List.of("1.周杰")));
    }

    /** 定金和日期都可不填: 空表单也能提交; 不成数的优惠金额 (如 ".") 被拒 */
    @Test
    public void agreementWithoutDepositOrDatesIsSubmitted() throws Exception {
        ActivityController<YuedingContractListActivity> lc = openList(SALES, "合同约定");
        tab(lc.get(), 0, 0).getChildAt(0).findViewById(R.id.rl).performClick();
        YuedingContractActivity a = next(lc.get(), YuedingContractActivity.class);
        waitUntil("details", () -> text(a, R.id.tv_name).equals("陈明"));
        discountThatIsNoNumberIsRefused(a, R.id.ed_discountprice0, R.id.btn_ok);
        // After the refused ".", the field is cleared, and an empty discount is accepted.
        type(a, R.id.ed_discountprice0, "");
        click(a, R.id.btn_ok);
        waitUntil("submitted", a::isFinishing);
        JsonObject s = info(8001);
        assertEquals(2, s.get("status").getAsInt());
        // Both fields are joined so that one assertion shows they were both sent empty.
        assertEquals("", s.get("downPaymentTicketCode").getAsString() + s.get("startWorkDate").getAsString());
    }

    /** 详情未到时点确定不出错; 换一张定金券照片后只交新的那张 */
    @Test
    public void confirmBeforeDetailsAndAReplacedTicketPhoto() throws Exception {
        ActivityController<YuedingContractListActivity> lc = openList(SALES, "合同约定");
        RecyclerView todo = tab(lc.get(), 0, 0);
        // Holds back the details reply, so the first confirm tap comes before the details arrive
        // and gets the no-data toast.
        fault("/5f193bde7fa1c.html", 200, 1500);
        todo.getChildAt(0).findViewById(R.id.rl).performClick();
        YuedingContractActivity a = next(lc.get(), YuedingContractActivity.class);
        click(a, R.id.btn_ok);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        waitUntil("details", () -> text(a, R.id.tv_name).equals("陈明"));
        type(a, R.id.deposit_code, "DJ888");
        type(a, R.id.deposit_money, "1000");
        // Picks two photos in turn. Only the second may be submitted, so the stored name must end
        // with ticket2.
        for (String name : new String[]{"ticket.png", "ticket2.png"}) {
            click(a, R.id.ll_deposit_picture);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(photo.toPath(), Base64.decode(PNG, 0));
            pick(a, ImagesSelectorActivity.class, new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(List.of(photo.getPath()))));
        }
        click(a, R.id.btn_ok);
        waitUntil("submitted", a::isFinishing);
        assertTrue(info(8001).get("downPaymentTicketPic").getAsString().endsWith("-ticket2.png"));
    }

    /** 审核员改了优惠金额 (不带 ￥) 再同意: 交上去的就是这个金额; 不成数的金额 (如 ".") 被拒 */
    @Test
    public void reviewerChangesTheDiscount() throws Exception {
        ActivityController<YuedingContractListActivity> rc = openList(REVIEWER, "合同审核");
        tab(rc.get(), 0, 2).getChildAt(0).findViewById(R.id.rl).performClick();
        ShenheContractActivity sh = next(rc.get(), ShenheContractActivity.class);
        // The reviewer's discount field shows the amount with a currency sign and one decimal,
        // while the new amount is typed as a bare number.
        waitUntil("review details", () -> text(sh, R.id.ed_discountprice).equals("￥3000.0"));
        type(sh, R.id.ed_shenheyijian, "同意, 优惠改为2500");
        discountThatIsNoNumberIsRefused(sh, R.id.ed_discountprice, R.id.btn_shenhe_agree);
        type(sh, R.id.ed_discountprice, "2500");
        click(sh, R.id.btn_shenhe_agree);
        waitUntil("reviewed", sh::isFinishing);
        // The server keeps the amount the reviewer typed, not the original offer.
        assertEquals(2500, info(8003).get("discounts").getAsInt());
    }

    /** 列表页被系统重建 (如旋转屏幕) 后各标签照常列出 */
    @Test
    public void theListSurvivesRecreation() {
        ActivityController<YuedingContractListActivity> lc = openList(SALES, "合同约定");
        // recreate rebuilds the activity, as a rotation does, and the first tab must still list
        // both rows.
        lc.recreate();
        assertEquals(List.of("1.陈明", "2.黄磊"), rows(tab(lc.get(), 0, 0)));
    }

    /** 优惠金额填 "." 再点 button: 被拒, 页面不关 */
    static void discountThatIsNoNumberIsRefused(Activity a, int field, int button) {
        // "." passes as text but is no number, so the screen must refuse it with a toast and stay
        // open.
        type(a, field, ".");
        click(a, button);
        assertFalse(a.isFinishing());
        assertEquals("优惠金额格式不正确", ShadowToast.getTextOfLatestToast());
    }

    static ActivityController<YuedingContractListActivity> openList(String phone, String entry) {
        MainActivity main = loginAs(phone);
        click(main, R.id.wode);
        // The same menu entry shows a different label for each role, and the assertion checks
        // which label this login gets.
        assertEquals(entry, text(main, R.id.tv_hetongyueding));
        click(main, R.id.ll_hetongyueding);
        // setup runs create, start and resume on the activity that main started, and the
        // controller is returned so tests can pause, resume or recreate it.
        ActivityController<YuedingContractListActivity> c = Robolectric.buildActivity(YuedingContractListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        return c;
    }

    /** 点标签, 返回该状态的列表 (等它有数据) */
    static RecyclerView tab(YuedingContractListActivity a, int index, int status) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.sliding_tab)).getChildAt(0)).getChildAt(index).performClick();
        // Scans every fragment the manager holds for the one whose status matches. Each fragment
        // is cast to YuedingContractFragment, so any other fragment type here would throw.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            YuedingContractFragment y = (YuedingContractFragment) f;
            if (y.getMStatus() == status) {
                // Waits for at least one laid-out row, so a tab whose list stays empty times out
                // here.
                waitUntil("rows", () -> y.getRecycler().getChildCount() > 0);
                return y.getRecycler();
            }
        }
        // No fragment with that status means the tab was never created.
        throw new AssertionError("no tab " + status);
    }

    static List<String> rows(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // Only rows that are laid out are read, so rows scrolled out of view are missing from the
        // result.
        for (int i = 0; i < rv.getChildCount(); i++) l.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return l;
    }

    static void date(Activity a, int id, int y, int m, int d) {
        click(a, id);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so the month argument 7 becomes 6.
        p.updateDate(y, m - 1, d);
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** 取出屏幕打开的选择页, 把选择结果交回屏幕自己的 onActivityResult */
    static void pick(Activity a, Class<?> picker, Intent result) {
        // getNextStartedActivity takes the intent off the queue, so each pick needs its own click
        // that opens the picker first.
        Intent req = shadowOf(a).getNextStartedActivity();
        assertEquals(picker.getName(), req.getComponent().getClassName());
        shadowOf(a).receiveResult(req, Activity.RESULT_OK, result);
    }

    /**
     * Reads one appointment from the server by appointId and returns only the "data" object of the
     * reply.
     */
    static JsonObject info(int appointId) throws Exception {
        return JsonParser.parseString(call("http://api.shop.example/api/5f193bde7fa1c.html?appointId=" + appointId))
                .getAsJsonObject().getAsJsonObject("data");
    }
}
