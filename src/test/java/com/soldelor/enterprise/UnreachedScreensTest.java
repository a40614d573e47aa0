/*
 * Starts screens and fragments directly with the extras or constructor arguments they read, in
 * most tests after logging in as SALES, and checks what they show and what they launch. host puts
 * a fragment into a plain FragmentActivity. rows waits for a RecyclerView to fill and lays it out
 * so its rows bind, and clickRow and waitText build on it. Some tests inject server failures with
 * fault and check the error toast or the retry footer; the profile test checks the saved data by
 * querying the stub directly.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.soldelor.enterprise.project.base.ProjectTypeModel;
import com.soldelor.enterprise.project.ui.activity.AllClassSelectActivity;
import com.soldelor.enterprise.project.ui.activity.AppointmentDetailsActiviy;
import com.soldelor.enterprise.project.ui.activity.AppointmentDetailsActiviy2;
import com.soldelor.enterprise.project.ui.activity.BudgetDataActivity;
import com.soldelor.enterprise.project.ui.activity.ConstructionInformationActiviy;
import com.soldelor.enterprise.project.ui.activity.ContractDetailsActivity;
import com.soldelor.enterprise.project.ui.activity.DataUploadActivity;
import com.soldelor.enterprise.project.ui.activity.PersonaliseActivity;
import com.soldelor.enterprise.project.ui.activity.ViewMaterial;
import com.soldelor.enterprise.project.ui.fragment.DesignerAppointment;
import com.soldelor.enterprise.project.ui.fragment.MakeAppointmentFragment;
import com.soldelor.enterprise.project.ui.fragment.MicroAppointment;
import com.soldelor.enterprise.project.ui.fragment.PersonalizedContractFragment;
import com.soldelor.enterprise.project.ui.fragment.TabFragment;
import com.soldelor.enterprise.proder.ui.activity.imageselector.ImagesSelectorActivity;
import com.soldelor.enterprise.proder.ui.activity.userinfo.UserInfoActivity;
import com.soldelor.enterprise.project.utils.UserInfoUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J23: 首个提交里没有入口的页面, 按其代码读取的参数启动 (碎片由普通 FragmentActivity 承载). */
public class UnreachedScreensTest extends StubServerTest {
    /**
     * Customer phone passed as the phone extra or as the fragment argument.
     */
    private static final String CUSTOMER = "13900002001";

    private static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** 等列表至少有 n 行, 排好版 (绑定可见的行) */
    private static RecyclerView rows(Activity a, int id, int n) {
        // Either the list or its adapter may be missing until the layout and first load are done;
        // both are checked.
        waitUntil("rows", () -> {
            RecyclerView rv = a.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n;
        });
        RecyclerView rv = a.findViewById(id);
        // Fixed 1080 × 4000 px so that visible rows bind and findViewHolderForAdapterPosition can
        // find them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static void clickRow(Activity a, int id, int n, int pos) {
        // A position outside the bound rows gives a null holder and a NullPointerException.
        assertTrue(rows(a, id, n).findViewHolderForAdapterPosition(pos).itemView.performClick());
    }

    private static void waitText(Activity a, int id, String s) {
        // Polls until the view shows exactly s, since the text arrives with a network callback.
        waitUntil(s, () -> s.equals(text(a, id)));
    }

    @Test
    public void constructionInformationShowsTypeTabsAndUploadsUnderTheSelectedOne() {
        loginAs(SALES);
        Intent i = intent(ConstructionInformationActiviy.class).putExtra("currentContractId", 3001).putExtra("phone", CUSTOMER);
        ConstructionInformationActiviy a = start(ConstructionInformationActiviy.class, i);
        // The first child of the sliding tab view holds one view per tab; the test waits until
        // three are built from the loaded types.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.sliding_tab)).getChildAt(0);
        waitUntil("tabs", () -> tabs.getChildCount() == 3);
        // Takes the first fragment in the manager as the first tab and reads its recycler field
        // directly, waiting for its 2 uploads.
        TabFragment first = (TabFragment) a.getSupportFragmentManager().getFragments().get(0);
        waitUntil("first tab's uploads", () -> first.recycler.getAdapter() != null && first.recycler.getAdapter().getItemCount() == 2);
        // After the second tab is selected, the upload button must start DataUploadActivity with
        // contractId taken from currentContractId and the data of that tab, whose item name is
        // asserted.
        assertTrue(tabs.getChildAt(1).performClick());
        click(a, R.id.image_update);
        Intent up = shadowOf(a).getNextStartedActivity();
        assertEquals(DataUploadActivity.class.getName(), up.getComponent().getClassName());
        assertEquals(3001, up.getIntExtra("contractId", 0));
        assertEquals("施工现场", ((ProjectTypeModel.DataBean) up.getSerializableExtra("data")).getItemName());
    }

    @Test
    public void constructionInformationTellsAFailedLoadAndUploadWaitsForTheTabs() throws Exception {
        loginAs(SALES);
        // The fault lasts until the reset before the next test.
        fault("/5def648392ed2.html", 500, 0); // 图片分类出错
        Intent i = intent(ConstructionInformationActiviy.class).putExtra("currentContractId", 3001).putExtra("phone", CUSTOMER);
        ConstructionInformationActiviy a = start(ConstructionInformationActiviy.class, i);
        // The failure shows up as the 暂无数据 toast.
        waitUntil("failure shown", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        while (shadowOf(a).getNextStartedActivity() != null) ; // 跳过权限请求
        click(a, R.id.image_update);
        // With no tab types loaded, the upload button starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void customContractListOpensDetailsAndBudget() {
        loginAs(SALES);
        // Constructor arguments are passed as the screen's code reads them; clickRow waits for at
        // least one row and clicks row 0.
        FragmentActivity h = host(new PersonalizedContractFragment(CUSTOMER, "3001", 0, 2001));
        clickRow(h, R.id.recycler, 1, 0);
        ContractDetailsActivity d = next(h, ContractDetailsActivity.class);
        // The price comes from the stub, so the check waits for it.
        waitText(d, R.id.totalPrice, "128000");
        click(d, R.id.budget_data);
        BudgetDataActivity b = next(d, BudgetDataActivity.class);
        waitText(b, R.id.directCharge_gold, "￥26790");
        assertEquals("合计(直接费+管理费+税金):", text(b, R.id.totalPrice_text));
        // The budget list holds exactly 2 rows.
        assertEquals(2, ((RecyclerView) b.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /** 转屏后系统重建碎片 (用无参构造), 页面不崩溃, 仍列出这位客户的合同 */
    @Test
    public void customContractListSurvivesRecreation() {
        loginAs(SALES);
        // The controller is kept so the activity can be recreated later.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalizedContractFragment(CUSTOMER, "3001", 0, 2001)).commitNow();
        // Records how many rows there were before recreation.
        int n = rows(c.get(), R.id.recycler, 1).getAdapter().getItemCount();
        // recreate destroys and rebuilds the activity; the test then waits until the restored
        // fragment lists at least n rows and requires exactly n.
        c.recreate();
        assertTrue(c.get().getSupportFragmentManager().getFragments().get(0) instanceof PersonalizedContractFragment);
        assertEquals(n, rows(c.get(), R.id.recycler, n).getAdapter().getItemCount());
    }

    @Test
    public void microAppointmentListOpensItsDetail() {
        loginAs(SALES);
        FragmentActivity h = host(new MicroAppointment(CUSTOMER));
        clickRow(h, R.id.recyclerView, 1, 0);
        AppointmentDetailsActiviy d = next(h, AppointmentDetailsActiviy.class);
        // Expected text lists one room per line, each line ending in a newline.
        waitText(d, R.id.text, "客厅/现代客厅/32\n厨房/开放厨房/8\n");
        assertEquals("已预约", text(d, R.id.state));
    }

    @Test
    public void makeAppointmentListOpensItsRoomDetail() {
        loginAs(SALES);
        FragmentActivity h = host(new MakeAppointmentFragment(CUSTOMER));
        clickRow(h, R.id.recyclerView, 1, 0);
        AppointmentDetailsActiviy2 d = next(h, AppointmentDetailsActiviy2.class);
        waitText(d, R.id.text, "两室一厅\n卧室/16m²\n卫生间/5m²\n");
        assertEquals("未处理", text(d, R.id.state));
    }

    @Test
    public void designerTabAndViewMaterialShowTheirLayouts() {
        // No login; these screens are only checked to show their layouts.
        FragmentActivity h = host(new DesignerAppointment(CUSTOMER));
        assertTrue(h.getSupportFragmentManager().getFragments().get(0).getView().isShown());
        assertTrue(start(ViewMaterial.class, intent(ViewMaterial.class)).findViewById(android.R.id.content).isShown());
    }

    @Test
    public void catalogueOpensAChildTypeAndPagesItsMaterials() {
        loginAs(SALES);
        PersonaliseActivity p = start(PersonaliseActivity.class, intent(PersonaliseActivity.class));
        // Waits for at least 2 catalogue rows and opens the first.
        clickRow(p, R.id.recyclerView3, 2, 0);
        AllClassSelectActivity a = next(p, AllClassSelectActivity.class);
        rows(a, R.id.recycler, 20); // 绑定到末行即触发加载更多
        // Polls up to 200 times, advancing the looper clock 100 ms and sleeping 20 ms each time,
        // until there are 22 items, i.e. 2 more than the 20 waited for.
        for (int n = 0; n < 200 && a.getAdapter().getData().size() < 22; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertEquals(22, a.getAdapter().getData().size());
    }

    /** 下一页取失败: 底部提示失败, 点它重新取 */
    @Test
    public void failedMaterialPageCanBeRetried() throws Exception {
        loginAs(SALES);
        PersonaliseActivity p = start(PersonaliseActivity.class, intent(PersonaliseActivity.class));
        clickRow(p, R.id.recyclerView3, 2, 0);
        AllClassSelectActivity a = next(p, AllClassSelectActivity.class);
        rows(a, R.id.recycler, 20); // 绑定到末行即触发加载更多
        // The fault is set after the first 20 rows are in, so only the next page request fails.
        fault("/5d81e18151186.html", 500, 0);
        View[] footer = new View[1];
        waitUntil("load failed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Position 20 is the row after the 20 items, the load-more footer; its text1 becomes
            // visible when the load fails.
            footer[0] = rows(a, R.id.recycler, 20).findViewHolderForAdapterPosition(20).itemView;
            return footer[0].findViewById(android.R.id.text1).getVisibility() == View.VISIBLE;
        });
        // Status 200 turns the failure off again before the footer is tapped.
        fault("/5d81e18151186.html", 200, 0);
        assertTrue(footer[0].performClick());
        waitUntil("page 2", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            rows(a, R.id.recycler, 20);
            return a.getAdapter().getData().size() == 22;
        });
    }

    @Test
    public void profileSavesBirthdayGenderEmailAndAvatar() throws Exception {
        loginAs(SALES);
        UserInfoActivity u = start(UserInfoActivity.class, intent(UserInfoActivity.class));
        // A single space counts as empty, as the toast shows.
        type(u, R.id.et_email, " ");
        click(u, R.id.userinfo_save);
        assertEquals("邮箱不能为空！", ShadowToast.getTextOfLatestToast());

        click(u, R.id.et_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without moving the wheels gives 2018-8-1, the date the screen hands to the
        // picker.
        assertTrue(picker.findViewById(R.id.timer_queding).performClick());
        assertEquals("2018-8-1", text(u, R.id.et_birthday));
        // Choosing female is checked below as sex 2.
        u.findViewById(R.id.rb_female).performClick();
        type(u, R.id.et_name, "张小伟");
        type(u, R.id.et_email, "xw@shop.example");
        click(u, R.id.userinfo_touxiang);
        Intent pick = shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A small file in the cache directory stands in for the picked image and is returned under
        // selector_results.
        File img = new File(u.getCacheDir(), "avatar.png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> sel = new ArrayList<>();
        sel.add(img.getPath());
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", sel));
        click(u, R.id.userinfo_touxiang);                          // 再换一张: 只传新的那张
        File img2 = new File(u.getCacheDir(), "avatar2.png");
        Files.write(img2.toPath(), Files.readAllBytes(img.toPath()));
        sel.set(0, img2.getPath());
        // The second pick returns avatar2.png, and the saved avatar must end with that name.
        shadowOf(u).receiveResult(shadowOf(u).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", sel));
        click(u, R.id.userinfo_save);
        waitUntil("saved", u::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, UserInfoUtil.Companion.getSex());
        // Reads the stored profile straight from the stub through the login path to check that
        // every field was saved.
        String me = call("http://api.shop.example/api/5ea979b5a0b50.html?phone_number=" + SALES + "&password=" + PASSWORD);
        assertTrue(me, me.contains("\"name\":\"张小伟\"") && me.contains("\"gender\":\"2\"") && me.contains("\"birthday\":\"2018-8-1\"")
                && me.contains("\"email\":\"xw@shop.example\"") && me.contains("-avatar2.png\""));
    }
}
