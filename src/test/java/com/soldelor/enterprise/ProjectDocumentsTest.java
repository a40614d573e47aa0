/*
 * Drives the documents flow against the stub backend: opening a contract's documents screen,
 * viewing pictures by category tab, uploading photos into a chosen category, and reporting
 * failures and limits. openDocuments, tab and uploads find the tab fragments and their lists. pick
 * and pickPhotos feed popup choices and picker results into the upload screen. Each test then
 * checks views, toasts and the records read back with call. fault changes how a stubbed path
 * answers, and tests set it back to 200 where a later step must succeed.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.soldelor.enterprise.proder.ui.activity.imageselector.ImagesSelectorActivity;
import com.soldelor.enterprise.project.ui.activity.ConstructionInformationActiviy2;
import com.soldelor.enterprise.project.ui.activity.ContractListActivity2;
import com.soldelor.enterprise.project.ui.activity.DataUploadActivity;
import com.soldelor.enterprise.project.ui.activity.PictureViewerActivity;
import com.soldelor.enterprise.project.ui.fragment.PhotoFragment;
import com.soldelor.enterprise.project.ui.fragment.TabFragment;
import com.soldelor.enterprise.project.utils.TipsDialogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J13: 资料 -> 合同列表 -> 按图片分类的页签 -> 看图; 上传资料后出现在其分类页签里. */
public class ProjectDocumentsTest extends ContractTileTest {
    /**
     * Waiting for the design-drawing tab shows that the category request has returned and its
     * fragments are attached. The decor view is then laid out so callers can fetch list rows with
     * item.
     */
    static ConstructionInformationActiviy2 openDocuments() {
        ConstructionInformationActiviy2 info = awaitNext(openContract("资料"), ConstructionInformationActiviy2.class);
        waitUntil("tabs", () -> tab(info, "设计图纸") != null);
        layout(info.getWindow().getDecorView());
        return info;
    }

    /**
     * Returns the first attached TabFragment whose data item name equals name, or null when none
     * matches, for example before the categories load or when there are none. The cast throws
     * ClassCastException for any other activity type.
     */
    static TabFragment tab(Activity a, String name) {
        for (Fragment f : ((ConstructionInformationActiviy2) a).getSupportFragmentManager().getFragments())
            if (f instanceof TabFragment && name.equals(((TabFragment) f).getData().getItemName())) return (TabFragment) f;
        return null;
    }

    /**
     * Gives null both when no tab matches and when the tab's view is not created yet, so a wait
     * can poll it until the list exists.
     */
    static RecyclerView uploads(Activity a, String name) {
        TabFragment t = tab(a, name);
        return t == null || t.getView() == null ? null : t.getRecycler();
    }

    /** 点 id 打开分类弹窗, 点第 pos 行 */
    static void pick(Activity a, int id, int pos) {
        // The category chooser opens as a popup window, so its content is taken from the latest
        // popup that the application shadow recorded.
        click(a, id);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // performClick returns false when the row has no click listener, so the assertion also
        // proves the row is selectable.
        assertTrue(item(content.findViewById(R.id.recycler), pos).performClick());
    }

    /**
     * The design tab holds two uploads, and row 1 is the floor plan. Its first thumbnail opens the
     * viewer at "1/2", the first of that upload's two pictures.
     */
    @Test
    public void tabsShowUploadsAndANewUploadAppearsInItsCategory() throws Exception {
        ConstructionInformationActiviy2 info = openDocuments();
        RecyclerView design = uploads(info, "设计图纸");
        waitUntil("design uploads", () -> design.getAdapter() != null && design.getAdapter().getItemCount() == 2);
        View plan = item(design, 1);
        assertEquals("平面布置图", text(plan, R.id.itemName));
        assertTrue(item(plan.findViewById(R.id.recyclerView), 0).findViewById(R.id.simple_drawee).performClick());
        assertEquals("1/2", text(awaitNext(info, PictureViewerActivity.class), R.id.index));

        // 点 "施工现场" 页签, 再上传
        ViewGroup tabs = (ViewGroup) ((ViewGroup) info.findViewById(R.id.sliding_tab)).getChildAt(0);
        // Child 1 of the tab strip is the second tab. The upload screen opened from it starts with
        // that tab's categories, which the wait on the second spinner checks.
        assertTrue(tabs.getChildAt(1).performClick());
        click(info, R.id.image_update);
        DataUploadActivity up = awaitNext(info, DataUploadActivity.class);
        waitUntil("categories", () -> text(up, R.id.spinner2).equals("水电隐蔽") && text(up, R.id.customerName).equals("陈明"));
        // Choosing row 2 of the first level reloads the second level. The wait sees its first
        // entry arrive before row 1 of that list is picked.
        pick(up, R.id.spinner1, 2);
        waitUntil("second level", () -> text(up, R.id.spinner2).equals("阶段验收"));
        pick(up, R.id.spinner2, 1);
        assertEquals("竣工验收", text(up, R.id.spinner2));

        // Two picked paths show as "(2/6)", which is the count over the six-photo cap checked in
        // uploadNeedsOneToSixPhotos.
        pickPhotos(up, png(up, "a.png").getPath(), png(up, "b.png").getPath());
        assertEquals("(2/6)", text(up, R.id.image_index));
        RecyclerView rows = up.findViewById(R.id.recyclerView);
        type(item(rows, 0), "客厅");
        type(item(rows, 1), "卧室");
        assertTrue(item(rows, 1).findViewById(R.id.checkbox).performClick()); // 勾选: 不给业主看
        click(up, R.id.update);
        waitUntil("uploaded", up::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // The new upload is looked for in the tab of the first-level category chosen on the upload
        // screen, not in the tab that was open when upload was pressed.
        RecyclerView accept = uploads(info, "验收资料");
        waitUntil("new upload in its tab", () -> accept.getAdapter() != null && accept.getAdapter().getItemCount() == 1);
        View row = item(accept, 0);
        assertEquals("竣工验收", text(row, R.id.itemName));
        RecyclerView pics = row.findViewById(R.id.recyclerView);
        // Both pictures are kept in picking order, so the second row carries the second note.
        assertEquals(2, pics.getAdapter().getItemCount());
        assertEquals("卧室", text(item(pics, 1), R.id.description));
        String saved = call("http://api.shop.example/api/5df20dd8555a9.html?contractId=3001&itemCode=03");
        // The ticked row is stored with hasOpened false and the unticked row with true. The
        // response text is passed as the failure message so a mismatch shows what was saved.
        assertTrue(saved, saved.contains("\"fileName\":\"客厅\",\"hasOpened\":true") && saved.contains("\"fileName\":\"卧室\",\"hasOpened\":false"));
    }

    /**
     * Each screen is rebuilt from the intent its parent launched and then recreated. This checks
     * that the contract list, the tab fragments and the viewer page reload or keep their content.
     */
    @Test
    public void contractListTabsAndViewerKeepTheirContentWhenRecreated() throws Exception {
        Intent i = started(openTile(0, "资料"), ContractListActivity2.class);
        ActivityController<ContractListActivity2> lc = Robolectric.buildActivity(ContractListActivity2.class, i).setup().recreate();
        layout(lc.get().getWindow().getDecorView());
        RecyclerView rv = lc.get().findViewById(R.id.recycler);
        waitUntil("contracts", () -> rv.getAdapter().getItemCount() > 0);
        assertTrue(item(rv, 0).performClick());

        i = started(lc.get(), ConstructionInformationActiviy2.class);
        ActivityController<ConstructionInformationActiviy2> ic = Robolectric.buildActivity(ConstructionInformationActiviy2.class, i).setup();
        waitUntil("tabs", () -> tab(ic.get(), "设计图纸") != null);
        // The recreate happens only after the tabs exist, so the recreated activity must restore
        // its fragments and fill their lists again.
        ConstructionInformationActiviy2 info = ic.recreate().get();
        layout(info.getWindow().getDecorView());
        waitUntil("design uploads", () -> uploads(info, "设计图纸") != null && uploads(info, "设计图纸").getAdapter() != null
                && uploads(info, "设计图纸").getAdapter().getItemCount() == 2);
        View plan = item(uploads(info, "设计图纸"), 1);
        assertTrue(item(plan.findViewById(R.id.recyclerView), 0).findViewById(R.id.simple_drawee).performClick());

        i = started(info, PictureViewerActivity.class);
        ActivityController<PictureViewerActivity> vc = Robolectric.buildActivity(PictureViewerActivity.class, i).setup().recreate();
        // After the viewer is recreated, its first page fragment must still point at the plan's
        // first image.
        Fragment page = vc.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals("http://img.shop.example/img/plan-3001-a.png", ((PhotoFragment) page).getFilePath());
    }

    /**
     * Two rows get separate notes and the second row is ticked. Deleting row 0 must move row 1's
     * note and tick to position 0 together, not leave them at their old index.
     */
    @Test
    public void rowsKeepTheirOwnNotesAfterADeleteAndFailedUploadsAreShown() throws Exception {
        ConstructionInformationActiviy2 info = openDocuments();
        click(info, R.id.image_update);
        DataUploadActivity up = awaitNext(info, DataUploadActivity.class);
        waitUntil("categories", () -> text(up, R.id.spinner2).equals("平面布置图"));
        String p = png(up, "d.png").getPath();
        // Passing the same path twice still gives two separate rows.
        pickPhotos(up, p, p);
        RecyclerView rows = up.findViewById(R.id.recyclerView);
        type(item(rows, 0), "客厅");
        type(item(rows, 1), "卧室");
        assertTrue(item(rows, 1).findViewById(R.id.checkbox).performClick());
        assertTrue(item(rows, 0).findViewById(R.id.delete_data).performClick());
        assertEquals("卧室", text(item(rows, 0), R.id.make));
        assertTrue(((CompoundButton) item(rows, 0).findViewById(R.id.checkbox)).isChecked());

        fault("/5df253e0b2e68.html", 500, 0); // 上传服务器出错
        click(up, R.id.update);
        // A hidden progress dialog marks that the request has ended, whether it succeeded or
        // failed.
        waitUntil("upload failure", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertEquals("HTTP 500 Error", ShadowToast.getTextOfLatestToast());
        // Upload now answers normally and only the save step fails. The screen must stay open so
        // the user can retry.
        fault("/5df253e0b2e68.html", 200, 0);
        fault("/5df25565904eb.html", 500, 0); // 保存资料出错
        click(up, R.id.update);
        waitUntil("save failure", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertFalse(up.isFinishing());
    }

    /**
     * Covers three load failures: the categories fail, a category's list fails, and no categories
     * exist. Without tabs, pressing upload must not start the upload screen.
     */
    @Test
    public void failedLoadsAreShownAndUploadWaitsForTheTabs() throws Exception {
        fault("/5def648392ed2.html", 500, 0); // 图片分类出错
        ContractListActivity2 contracts = openContract("资料");
        ConstructionInformationActiviy2 info = awaitNext(contracts, ConstructionInformationActiviy2.class);
        waitUntil("tabs failure", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        click(info, R.id.image_update);
        assertNull(started(info, DataUploadActivity.class));

        fault("/5def648392ed2.html", 200, 0);
        fault("/5df20dd8555a9.html", 500, 0); // 分类下的资料出错
        // The contract list is still open, so clicking its first row again opens a fresh documents
        // screen with the restored category response.
        assertTrue(item(contracts.findViewById(R.id.recycler), 0).performClick());
        ConstructionInformationActiviy2 again = awaitNext(contracts, ConstructionInformationActiviy2.class);
        // A failed category list shows the tab's empty view instead of rows.
        waitUntil("empty view", () -> {
            TabFragment t = tab(again, "设计图纸");
            return t != null && t.getView() != null && t.view_no_data.getVisibility() == View.VISIBLE;
        });

        call("http://api.shop.example/_stub/clear?table=pictureTypes"); // 没有任何图片分类
        // The earlier failure left a toast with the same text, so it is cleared to make the next
        // assertion depend on this load.
        ShadowToast.reset();
        assertTrue(item(contracts.findViewById(R.id.recycler), 0).performClick());
        ConstructionInformationActiviy2 none = awaitNext(contracts, ConstructionInformationActiviy2.class);
        waitUntil("no tabs", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        click(none, R.id.image_update);
        assertNull(started(none, DataUploadActivity.class));

        // 没有分类编码的页签 (如系统用无参构造重建的) 销毁时不出错
        ActivityController<FragmentActivity> h = Robolectric.buildActivity(FragmentActivity.class).setup();
        h.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabFragment()).commitNow();
        h.destroy();
    }

    /** 点添加照片, 以选图界面返回的结果回到上传页 */
    static void pickPhotos(DataUploadActivity up, String... paths) {
        click(up, R.id.image_update);
        Intent picker = started(up, ImagesSelectorActivity.class);
        // receiveResult delivers the list to the upload screen's onActivityResult for the request
        // that started the selector, under the extra key "selector_results".
        shadowOf(up).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(paths))));
    }

    /**
     * Sets the row's note field directly, without going through a keyboard.
     */
    static void type(View row, String s) {
        ((android.widget.TextView) row.findViewById(R.id.make)).setText(s);
    }

    /**
     * Submitting with no photos is refused and the screen stays open. Six picks reach the cap
     * "(6/6)", and a further add is refused with a toast without starting the selector.
     */
    @Test
    public void uploadNeedsOneToSixPhotos() throws Exception {
        ConstructionInformationActiviy2 info = openDocuments();
        click(info, R.id.image_update);
        DataUploadActivity up = awaitNext(info, DataUploadActivity.class);
        click(up, R.id.update);
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
        String p = png(up, "c.png").getPath();
        pickPhotos(up, p, p, p, p, p, p);
        assertEquals("(6/6)", text(up, R.id.image_index));
        click(up, R.id.image_update);
        assertEquals("只能选择6张图片", ShadowToast.getTextOfLatestToast());
        assertNull(started(up, ImagesSelectorActivity.class));
    }
}
