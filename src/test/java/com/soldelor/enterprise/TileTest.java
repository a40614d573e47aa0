/*
 * Adds helpers for customer screens to the stub-server base. openTile logs in as SALES, waits for
 * the customer list, opens the chosen row in ClientInformationActivity, waits for its eight tiles
 * and clicks the one with the matching name. item and layout force a measure and layout so a
 * RecyclerView binds its rows without a real window, and choose and enterAmount act on the most
 * recently shown dialog.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity;
import com.soldelor.enterprise.project.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** 客户模块测试的共同部分: 从登录经客户列表进入客户页, 点模块. */
public abstract class TileTest extends StubServerTest {
    /**
     * Customer id for subclasses' checks; this class does not use it.
     */
    protected static final int CHEN_MING = 2001;

    /** 登录, 点客户列表第一行 (陈明), 等模块出现后点名为 tile 的模块, 返回客户页 */
    protected static ClientInformationActivity openTile(String tile) {
        return openTile(0, tile);
    }

    /** 同上, 点客户列表第 row 行 */
    protected static ClientInformationActivity openTile(int row, String tile) {
        MainActivity main = loginAs(SALES);
        RecyclerView list = main.findViewById(R.id.recycler);
        // Needs more than max(row, 1) items: at least 2 for row 0, and row + 1 otherwise, e.g. at
        // least 4 for row 3.
        waitUntil("customers", () -> list.getAdapter().getItemCount() > Math.max(row, 1));
        assertTrue(item(list, row).performClick());
        ClientInformationActivity hub = next(main, ClientInformationActivity.class);
        RecyclerView tiles = hub.findViewById(R.id.recycler);
        // The tile count is fixed at 8, and the loop below reads all 8 positions.
        waitUntil("tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 8);
        for (int i = 0; i < 8; i++) {
            View v = item(tiles, i);
            // Every tile whose name matches is clicked; if none matches, nothing is clicked and
            // the screen is still returned.
            if (tile.equals(((TextView) v.findViewById(R.id.name)).getText().toString()))
                assertTrue(v.findViewById(R.id.re_option).performClick());
        }
        return hub;
    }

    /** 给列表排版, 返回第 pos 行 */
    protected static View item(RecyclerView rv, int pos) {
        // findViewHolderForAdapterPosition gives null for unbound rows, so the list is laid out
        // first; a row that still does not bind causes a NullPointerException.
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static void layout(View v) {
        // Exactly 1080 × 6000 px, tall enough that many rows bind in one pass.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** 点 id 打开底部选择框 (选项未到时关掉重开), 点文字为 text 的一行 */
    protected static void choose(Activity a, int id, String text) {
        // One-element array so the lambda can hand the list back.
        RecyclerView[] rv = new RecyclerView[1];
        // Each pass clicks id to open the sheet; if its list is still empty the dialog is
        // dismissed and the next pass opens a new one, until the 20 s deadline.
        waitUntil("choices", () -> {
            click(a, id);
            rv[0] = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_list);
            if (rv[0].getAdapter().getItemCount() > 0) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        // Exact text match; the first match is clicked, and no match raises an AssertionError.
        for (int i = 0; i < rv[0].getAdapter().getItemCount(); i++) {
            TextView t = item(rv[0], i).findViewById(R.id.tv_item);
            if (text.equals(t.getText().toString())) {
                assertTrue(t.performClick());
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** 点 id 打开 CommonDialog, 填入金额并确定 */
    protected static void enterAmount(Activity a, int id, String amount) {
        click(a, id);
        // Assumes the click shows the dialog at once, since the latest dialog is read right after.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.common_message)).setText(amount);
        assertTrue(d.findViewById(R.id.common_confirm).performClick());
    }
}
