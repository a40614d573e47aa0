/*
 * Tests the evaluation tile. It leads to the contract list, and clicking a contract opens the
 * evaluation module once a check request answers. The first test reads project info, the stage
 * timeline, picture posts, tag colours and star ratings. The second leaves the list while the
 * check is still pending and requires that no RxJava error and no late start of the evaluation
 * screen follow. The third covers a customer with no contracts.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity;
import com.soldelor.enterprise.project.ui.activity.ContractListActivity2;
import com.soldelor.enterprise.project.ui.activity.EvaluationModuleActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J15: 评价 -> 合同列表 -> 项目评价. */
public class EvaluationTest extends ContractTileTest {

    @Test
    public void evaluationShowsInfoTimelinePicturesTagsAndRatings() {
        // awaitNext is needed because the evaluation screen starts only after the check request
        // has answered.
        EvaluationModuleActivity e = awaitNext(openContract("评价"), EvaluationModuleActivity.class);
        waitUntil("evaluation", () -> text(e, R.id.projectManager).equals("钱经理"));
        assertEquals("周设计", text(e, R.id.designer));
        assertEquals("2024-03-25", text(e, R.id.startDate));
        assertEquals("施工很认真, 现场很干净", text(e, R.id.feedbackContent));
        RecyclerView timeline = e.findViewById(R.id.project_implementation);
        assertEquals(5, timeline.getAdapter().getItemCount());
        assertEquals("油漆工程", text(item(timeline, 3), R.id.stage));
        RecyclerView.ViewHolder row = timeline.findViewHolderForAdapterPosition(0); // 有时间的 开工交底
        timeline.getAdapter().bindViewHolder(row, 4); // 复用给没有时间的 竣工验收
        // An empty string proves that the reused row dropped the earlier planned time.
        assertEquals("", text(row.itemView, R.id.plannedStartTime));
        RecyclerView posts = e.findViewById(R.id.recyclerView_project_picture);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("水电改造", text(item(posts, 1), R.id.itemName));
        // The two tags differ only in text colour: rgb(247, 84, 81) for one and rgb(102, 102, 102)
        // for the other.
        assertEquals(Color.rgb(247, 84, 81), ((TextView) e.findViewById(R.id.many_installations)).getCurrentTextColor());
        assertEquals(Color.rgb(102, 102, 102), ((TextView) e.findViewById(R.id.dissatisfied)).getCurrentTextColor());
        // Stars are checked by the resource their background was created from. The fifth manager
        // star and the fourth designer star both use star_r.
        assertEquals(R.mipmap.star_r, shadowOf(e.findViewById(R.id.managerSatisfaction5).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.star_r, shadowOf(e.findViewById(R.id.designerSatisfaction4).getBackground()).getCreatedFromResId());
    }

    @Test
    public void leavingTheListBeforeTheEvaluationCheckAnswersOpensNothing() throws Exception {
        // The list activity is built by hand from the started intent, so the test holds its
        // controller and can pause, stop and destroy it.
        Intent i = started(openTile(0, "评价"), ContractListActivity2.class);
        ActivityController<ContractListActivity2> c = Robolectric.buildActivity(ContractListActivity2.class, i).setup();
        RecyclerView rv = c.get().findViewById(R.id.recycler);
        waitUntil("contracts", () -> rv.getAdapter().getItemCount() > 0);
        // The check request is given a delay only now, after the list has loaded.
        fault("/5dfb56b1513af.html", 200, 1000);
        assertTrue(item(rv, 0).performClick());
        // The activity is destroyed while the check is still pending.
        c.pause().stop().destroy();
        Throwable[] crash = new Throwable[1];
        // RxJava errors that cannot be delivered go to this handler. Recording them turns a crash
        // on the destroyed screen into a failed assertion, and the finally block restores the
        // default handler.
        RxJavaPlugins.setErrorHandler(e -> crash[0] = e);
        try {
            // Real time has to pass for the delayed reply to arrive. Idling the main looper
            // afterwards runs any callbacks it posted.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle(); // 迟到的回复不再打开评价页
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertNull(crash[0]);
        // started drains the queue, so null means no evaluation screen was ever requested.
        assertNull(started(c.get(), EvaluationModuleActivity.class));
    }

    @Test
    public void customerWithoutContractsGetsATipInsteadOfTheList() {
        ClientInformationActivity hub = openTile(5, "评价"); // 吴芳: 没有合同
        // The tip is shown at once on the tile click, and no contract list is started.
        assertEquals("暂无合同可评价！", ShadowToast.getTextOfLatestToast());
        assertNull(started(hub, ContractListActivity2.class));
    }
}
