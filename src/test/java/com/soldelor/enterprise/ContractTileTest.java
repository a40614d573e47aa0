/*
 * Shared helpers for tests that open a customer's module tile and then work with the contract list
 * it leads to. openContract opens the list and clicks its first contract. awaitNext and started
 * pick the screen that was launched out of the activity's recorded start queue. png, text and
 * count create or read test data. started drains the shadow start queue as it scans, so any intent
 * it skips is gone for later calls.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.ContractListActivity2;

import java.io.File;
import java.io.FileOutputStream;

/** 资料/进度/评价测试的共同部分: 在合同列表里点第一份合同. */
public abstract class ContractTileTest extends TileTest {

    /** 陈明 (第一行) 的模块 tile 里点合同列表的第一份合同, 返回合同列表页 */
    protected static ContractListActivity2 openContract(String tile) {
        ContractListActivity2 contracts = next(openTile(0, tile), ContractListActivity2.class);
        // The decor view is laid out before rows are looked up, because a RecyclerView that has no
        // layout binds no view holders.
        layout(contracts.getWindow().getDecorView());
        RecyclerView rv = contracts.findViewById(R.id.recycler);
        waitUntil("contracts", () -> rv.getAdapter().getItemCount() > 0);
        // performClick returns true only when a click listener handled the click, so this fails if
        // the first contract row has none.
        assertTrue(item(rv, 0).performClick());
        return contracts;
    }

    /** 等 from 启动 cls (如先有网络请求), 并把它启动起来 */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> cls) {
        Intent[] i = new Intent[1];
        // The one-element array lets the lambda keep the matching intent. Each evaluation calls
        // started, which consumes intents, so the match is held here instead of being looked up
        // again.
        waitUntil(cls.getSimpleName(), () -> (i[0] = started(from, cls)) != null);
        return start(cls, i[0]);
    }

    /** 已启动的 Intent 里第一个 cls 的 (跳过别的); 没有时为 null */
    protected static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity removes each intent it returns. Intents that do not match,
        // including those without a component, are dropped for good, and the returned match cannot
        // be found again by a second call.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    /** 在应用的 files 目录里写一张 1x1 的 PNG (选图界面返回的真实文件) */
    protected static File png(Activity a, String name) throws Exception {
        // The file goes in the app's own files directory, and writing through FileOutputStream
        // replaces any earlier file of the same name.
        File f = new File(a.getFilesDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        return f;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // -1 marks a list whose adapter is not set yet, which keeps it apart from an empty list's
        // 0.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }
}
