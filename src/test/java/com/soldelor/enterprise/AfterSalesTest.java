/*
 * Drives the after-sales screens through Robolectric, going from the problem list to the problem
 * detail, the resolve form and the completed detail. Each state change is checked twice: in the
 * UI, and by reading the problem back from the server through problem(id). pickPhoto feeds a
 * gallery choice in through the Gallery provider, and open7003 reaches a pending problem. The
 * failure test uses fault to make the upload or the submit fail one at a time.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldelor.enterprise.project.ui.activity.AfterSalesServiceActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;
import com.soldelor.enterprise.project.ui.activity.PictureViewerActivity;
import com.soldelor.enterprise.project.ui.activity.SalesServiceCompleteDetilsActivity;
import com.soldelor.enterprise.project.ui.activity.SalesServiceDetilsActivity;
import com.soldelor.enterprise.project.utils.TipsDialogUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J22: 售后服务: 处理一个问题, 之后它以已完成的详情打开. */
public class AfterSalesTest extends StubServerTest {

    @Test
    public void resolvingAProblemMakesItDone() throws Exception {
        MainActivity main = loginAs(AFTER_SALES);
        click(main, R.id.wode);
        click(main, R.id.after_service);
        // The list activity is built from the intent that main started, so the test holds its
        // controller and can restart it later.
        ActivityController<AfterSalesServiceActivity> lc = Robolectric.buildActivity(AfterSalesServiceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = lc.get().findViewById(R.id.recycler);
        // The adapter count arrives before the rows are laid out, so the test also waits for child
        // views before it reads row 0.
        waitUntil("problems", () -> lc.get().getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertEquals("水电问题", ((TextView) list.getChildAt(0).findViewById(R.id.tiyan)).getText().toString());

        list.getChildAt(0).performClick();
        SalesServiceDetilsActivity a = next(lc.get(), SalesServiceDetilsActivity.class);
        waitUntil("problem", () -> text(a, R.id.problemDescription).equals("厨房插座不通电") && text(a, R.id.spinner1).equals("上门维修"));
        RecyclerView pics = a.findViewById(R.id.recycler);
        waitUntil("problem photos", () -> pics.getChildCount() == 2);
        pics.getChildAt(1).performClick();
        // Tapping the second photo opens the viewer with the whole list of photos, not only the
        // one tapped.
        assertEquals(2, ((List<?>) next(a, PictureViewerActivity.class).getIntent().getSerializableExtra("data")).size());
        click(a, R.id.spinner1);
        // The resolve-type chooser is a PopupWindow, so its content is found through the
        // application's latest popup rather than the activity.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = pop.findViewById(R.id.recycler);
        waitUntil("resolve types", () -> types.getChildCount() == 3);
        types.getChildAt(2).performClick();
        assertEquals("更换材料", text(a, R.id.spinner1));
        assertEquals("王强", text(a, R.id.name));

        // 失误: 没写处理过程就提交
        click(a, R.id.update);
        assertEquals("请填写处理过程", ShadowToast.getTextOfLatestToast());
        assertEquals("待处理", problem(7001).get("problemStatus").getAsString());

        type(a, R.id.make, "更换插座面板");
        pickPhoto(a);
        // After one photo is picked, the counter reads one of six.
        assertEquals("(1/6)", text(a, R.id.image_index));
        click(a, R.id.update);
        waitUntil("resolved", a::isFinishing);
        JsonObject p = problem(7001), done = p.getAsJsonObject("afterSaleProcess");
        assertEquals("已完成", p.get("problemStatus").getAsString());
        assertEquals("更换材料", done.get("resolveType").getAsString());
        assertEquals("更换插座面板", done.get("resolveProcess").getAsString());
        // Only the suffix is checked, because the uploaded URL carries the picked file's name at
        // its end.
        assertTrue(done.getAsJsonArray("picUrls").get(0).getAsString().endsWith("fix.png"));

        // Cycles the list activity through stop and restart, and the test expects the list to
        // reload with the new status.
        lc.pause().stop().restart().resume();
        waitUntil("reloaded", () -> "已完成".equals(lc.get().getAdapter().getData().get(0).problemStatus));
        list.getChildAt(0).performClick();
        SalesServiceCompleteDetilsActivity c = next(lc.get(), SalesServiceCompleteDetilsActivity.class);
        waitUntil("resolution", () -> text(c, R.id.process).equals("更换插座面板"));
        assertEquals("更换材料", text(c, R.id.processing_method));
        // The completed view shows a contact person field, which holds a different value from the
        // name field checked on the form.
        assertEquals("林雪", text(c, R.id.contact_person));
        RecyclerView fixes = c.findViewById(R.id.recycler2);
        waitUntil("resolution photos", () -> fixes.getChildCount() == 1);
        fixes.getChildAt(0).performClick();
        List<?> shown = (List<?>) next(c, PictureViewerActivity.class).getIntent().getSerializableExtra("data");
        assertTrue(((String) shown.get(0)).endsWith("fix.png"));
    }

    @Test
    public void resolvingWithoutPhotosSendsNoUrls() throws Exception {
        SalesServiceDetilsActivity a = open7003();
        type(a, R.id.make, "调整门扇合页");
        click(a, R.id.update);
        waitUntil("resolved", a::isFinishing);
        JsonObject p = problem(7003);
        assertEquals("已完成", p.get("problemStatus").getAsString());
        // A resolve without photos still sends picUrls, as an empty array.
        assertEquals(0, p.getAsJsonObject("afterSaleProcess").getAsJsonArray("picUrls").size());
    }

    /** 照片上传失败或提交失败: 加载框关上, 提示失败, 问题仍待处理 */
    @Test
    public void aFailedUploadOrSubmitIsReported() throws Exception {
        SalesServiceDetilsActivity a = open7003();
        type(a, R.id.make, "调整门扇合页");
        pickPhoto(a);
        // Makes the photo upload endpoint answer 500. The next submit must close the loading
        // dialog and report the upload failure.
        fault("/5df253e0b2e68.html", 500, 0);
        click(a, R.id.update);
        waitUntil("upload failed", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // Restores the upload and fails the submit endpoint instead, so the second tap gets past
        // the upload and fails at the submit step.
        fault("/5df253e0b2e68.html", 200, 0);
        fault("/5e74205c1c54e.html", 500, 0);
        click(a, R.id.update);
        waitUntil("submit failed", () -> !TipsDialogUtils.INSTANCE.getDialog().isShowing());
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // After both failures the form stays open and the problem is still pending on the server.
        assertFalse(a.isFinishing());
        assertEquals("待处理", problem(7003).get("problemStatus").getAsString());
    }

    /** 点 添加照片, 在相册里选 fix.png */
    static void pickPhoto(SalesServiceDetilsActivity a) throws Exception {
        click(a, R.id.image_update);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fix.png");
        // Writes the decoded ContractAgreementTest.PNG bytes to fix.png, which gives the gallery a
        // real file to point at.
        Files.write(photo.toPath(), Base64.decode(ContractAgreementTest.PNG, 0));
        // 相册返回 MediaStore 的 content:// Uri
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.path = photo.getPath();
        // List.of is immutable and the intent extra needs an ArrayList, so the Uri is copied into
        // one.
        ArrayList<Uri> uris = new ArrayList<>(List.of(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        ContractAgreementTest.pick(a, MatisseActivity.class, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris));
    }

    /** 从 我的 -> 售后服务 打开待处理的 7003 */
    static SalesServiceDetilsActivity open7003() {
        MainActivity main = loginAs(AFTER_SALES);
        click(main, R.id.wode);
        click(main, R.id.after_service);
        AfterSalesServiceActivity s = next(main, AfterSalesServiceActivity.class);
        RecyclerView list = s.findViewById(R.id.recycler);
        waitUntil("problems", () -> s.getAdapter().getItemCount() == 3);
        // Row index 2 is the third problem.
        CustomerListTest.row(list, 2).performClick(); // 7003, 待处理
        SalesServiceDetilsActivity a = next(s, SalesServiceDetilsActivity.class);
        waitUntil("problem", () -> text(a, R.id.problemDescription).equals("卫生间门关不严") && text(a, R.id.spinner1).equals("上门维修"));
        return a;
    }

    /** 相册: 只回答图片的文件路径 (_data) */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance and pickPhoto can only reach
         * the value through the class.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the Uri, projection and selection. Any query gets one row whose DATA column
         * holds the current path.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Reads one problem from the server by problemId and returns only the "data" object of the
     * reply.
     */
    static JsonObject problem(int id) throws Exception {
        return JsonParser.parseString(call("http://api.shop.example/api/5e741e2d9cca4.html?problemId=" + id))
                .getAsJsonObject().getAsJsonObject("data");
    }
}
