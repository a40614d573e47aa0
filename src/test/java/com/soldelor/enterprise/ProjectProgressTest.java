/*
 * Exercises the project schedule screen against the stub backend: stage comments and descriptions
 * through an input dialog, the rules for sharing, picture viewing, required-photo slots, moving to
 * the next stage, and the error paths. openSchedule builds the schedule from the intent the
 * contract list launched and waits for its five stages. send, fillSlot and nextToast drive the
 * input dialog, the picker result and toast detection. The first test keeps the controller so it
 * can stop the schedule while the step screen is open, then resume it to see the reloaded
 * progress.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer;
import com.soldelor.enterprise.project.ui.activity.DataUploadForProcessActivity;
import com.soldelor.enterprise.project.ui.activity.ProjectScheduleActivity;
import com.soldelor.enterprise.project.ui.activity.ScheduleActivity;
import com.soldelor.enterprise.project.utils.TipsDialogUtils;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14: 进度 -> 合同列表 -> 项目进度: 评论、改说明、分享、看图、必拍照片、更新进度. */
public class ProjectProgressTest extends ContractTileTest {

    /**
     * The activity is built here, not taken from the launcher, so the test holds its controller
     * for lifecycle calls.
     */
    static ActivityController<ProjectScheduleActivity> openSchedule() {
        Intent i = started(openContract("进度"), ProjectScheduleActivity.class);
        ActivityController<ProjectScheduleActivity> c = Robolectric.buildActivity(ProjectScheduleActivity.class, i).setup();
        waitUntil("stages", () -> count(c.get(), R.id.recycler) == 5);
        return c;
    }

    static View stage(Activity a, int pos) {
        return item(a.findViewById(R.id.recycler), pos);
    }

    /** 在阶段 pos 上点 id 打开输入框, 填入 s 并发送 */
    static Dialog send(Activity a, int pos, int id, String s) {
        // The click opens an input dialog, taken here as the latest dialog. The dialog is returned
        // so callers can check whether it stays open after sending.
        assertTrue(stage(a, pos).findViewById(id).performClick());
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.content)).setText(s);
        assertTrue(d.findViewById(R.id.send).performClick());
        return d;
    }

    @Test
    public void commentEditShareViewFillPhotosAndAdvance() throws Exception {
        ActivityController<ProjectScheduleActivity> c = openSchedule();
        ProjectScheduleActivity s = c.get();
        // Before any change the schedule shows 40%, with the third stage (index 2) in progress.
        assertEquals("40%", text(s, R.id.progress_text));
        assertEquals("泥木工程(进行中)", text(stage(s, 2), R.id.stage));

        send(s, 2, R.id.iv_pinglun, "防水已做完");
        // The stage starts with one comment, so a count of two means the sent comment was added,
        // and it is the last row.
        waitUntil("comment", () -> count(stage(s, 2), R.id.recyclerView_comment) == 2);
        assertEquals("防水已做完", text(item(stage(s, 2).findViewById(R.id.recyclerView_comment), 1), R.id.content));
        send(s, 2, R.id.ll_edit, "卫生间闭水试验合格");
        waitUntil("description", () -> text(stage(s, 2), R.id.content).equals("卫生间闭水试验合格"));

        assertTrue(stage(s, 2).findViewById(R.id.iv_share).performClick()); // 0/3 张: 不能分享
        assertEquals("该项目阶段下还有图片没有传", ShadowToast.getTextOfLatestToast());
        assertTrue(stage(s, 1).findViewById(R.id.arrow).performClick()); // 展开已完成的 水电改造
        assertTrue(stage(s, 1).findViewById(R.id.iv_share).performClick());
        // The share dialog's button is pressed. With no messaging app installed under Robolectric,
        // a toast is shown instead of sharing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_hy).performClick());
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // Stage 1 must be expanded first. The second picture then opens the big image view at
        // "2/2".
        assertTrue(item(stage(s, 1).findViewById(R.id.recyclerView), 1).findViewById(R.id.picture).performClick());
        assertEquals("2/2", text(next(s, ShowBigImageContainer.class), R.id.tv_big_image_index));

        // 泥木工程的必拍照片: 点第一个照片位, 选一张图
        assertTrue(stage(s, 2).findViewById(R.id.new_state).performClick());
        DataUploadForProcessActivity up = next(s, DataUploadForProcessActivity.class);
        // This stage has three required photo slots, and the customer name on the upload screen
        // confirms its data has loaded.
        waitUntil("slots", () -> count(up, R.id.recyclerView) == 3 && text(up, R.id.customerName).equals("陈明"));
        fillSlot(up);
        // String.valueOf turns a still-null filePath into "null" rather than throwing, so the wait
        // keeps polling until the slot holds the uploaded path.
        waitUntil("slot filled", () -> String.valueOf(up.getAdapter().getData().get(0).filePath).contains("/up/"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // 更新进度, 返回后显示下一阶段
        c.pause().stop();
        click(s, R.id.right_txt);
        ScheduleActivity sc = next(s, ScheduleActivity.class);
        waitUntil("steps", () -> text(sc, R.id.nextStep).equals("油漆工程"));
        assertEquals("泥木工程", text(sc, R.id.currentStep));
        click(sc, R.id.sure_updata);
        waitUntil("advanced", sc::isFinishing);
        c.restart().resume();
        // Progress moves from 40% to 60%, the finished stage is marked done, and the next stage is
        // marked in progress.
        waitUntil("next step", () -> text(s, R.id.progress_text).equals("60%"));
        assertEquals("泥木工程(已完成)", text(stage(s, 2), R.id.stage));
        assertEquals("油漆工程(进行中)", text(stage(s, 3), R.id.stage));
        assertEquals(1, count(stage(s, 2), R.id.recyclerView));
    }

    /** 点第一个照片位, 以选图界面返回一张图 */
    static void fillSlot(DataUploadForProcessActivity up) throws Exception {
        assertTrue(item(up.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_photo).performClick());
        Intent picker = started(up, MatisseActivity.class);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(png(up, "slot.png")));
        shadowOf(up).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
    }

    /** 等 action 之后多出一个提示, 返回其文字 */
    static String nextToast(ThrowingRunnable action) throws Throwable {
        // Counting toasts before the action means a new toast is detected even when its text
        // matches an earlier one.
        int n = ShadowToast.shownToastCount();
        action.run();
        waitUntil("toast", () -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void failedCommentOrDescriptionKeepsItsDialogAndAStageWithoutPictureListIsNotShared() throws Throwable {
        ProjectScheduleActivity s = openSchedule().get();
        fault("/5f3f5bdca2d1a.html", 500, 0);
        fault("/5f33a3a68cedd.html", 500, 0);
        // The comment path and the description path both fail. Each send must show the error, hide
        // the progress dialog, and keep the input dialog open with its text so it can be sent
        // again.
        for (int id : new int[]{R.id.iv_pinglun, R.id.ll_edit}) {
            // A one-element array lets the lambda store the dialog that send returns.
            Dialog[] d = new Dialog[1];
            assertEquals("HTTP 500 Error", nextToast(() -> d[0] = send(s, 2, id, "防水已做完")));
            assertFalse(TipsDialogUtils.INSTANCE.getDialog().isShowing());
            assertTrue(d[0].isShowing()); // 输入的文字还在, 可以重发
            assertEquals("防水已做完", ((TextView) d[0].findViewById(R.id.content)).getText().toString());
        }

        // With the stage's picture list set to null and the list redrawn, share must give the same
        // refusal as missing pictures.
        s.getAdapter().getData().get(2).pictures = null; // 服务端没给图片列表
        s.getAdapter().notifyDataSetChanged();
        assertTrue(stage(s, 2).findViewById(R.id.iv_share).performClick());
        assertEquals("该项目阶段下还有图片没有传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPhotoUploadsAndStepRequestsAreShown() throws Throwable {
        ProjectScheduleActivity s = openSchedule().get();
        assertTrue(stage(s, 2).findViewById(R.id.new_state).performClick());
        DataUploadForProcessActivity up = next(s, DataUploadForProcessActivity.class);
        waitUntil("slots", () -> count(up, R.id.recyclerView) == 3);
        fault("/5df253e0b2e68.html", 500, 0); // 上传服务器出错
        assertEquals("HTTP 500 Error", nextToast(() -> fillSlot(up)));
        fault("/5df253e0b2e68.html", 200, 0);
        fault("/5f4461a040576.html", 500, 0); // 登记照片位出错
        assertEquals("HTTP 500 Error", nextToast(() -> fillSlot(up)));

        fault("/5e01d29336607.html", 500, 0); // 读取步骤出错
        assertEquals("HTTP 500 Error", nextToast(() -> { click(s, R.id.right_txt); next(s, ScheduleActivity.class); }));
        fault("/5e01d29336607.html", 200, 0);
        fault("/5dee55f8cdb09.html", 500, 0); // 更新进度出错
        click(s, R.id.right_txt);
        ScheduleActivity sc = next(s, ScheduleActivity.class);
        waitUntil("steps", () -> text(sc, R.id.nextStep).equals("油漆工程"));
        assertEquals("HTTP 500 Error", nextToast(() -> click(sc, R.id.sure_updata)));
        assertFalse(sc.isFinishing());
    }

    /**
     * Returns the item count of the RecyclerView with that id under v, which requires that list to
     * have an adapter.
     */
    static int count(View v, int id) {
        return ((RecyclerView) v.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        ProjectScheduleActivity s = openSchedule().get();
        Dialog d = send(s, 2, R.id.iv_pinglun, "");
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertTrue(call("http://api.shop.example/api/5f35ea7447d58.html?contractId=3001").contains("\"comments\":[{\"userRoleName\":\"项目经理 张伟\",\"content\":\"本周完成卫生间防水\"}]"));
    }
}
