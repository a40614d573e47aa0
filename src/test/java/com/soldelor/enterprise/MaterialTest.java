/*
 * Walks the materials journey from the tile grid: the type screen, a five-row purchase list, a
 * supplier's detail with a dial row and photo groups, and the full-screen image viewer.
 * openSupplier checks the list contents and returns the detail screen for a chosen row, which two
 * tests reuse. A third test injects a server fault before the list loads and expects a failure
 * toast instead of an empty list.
 */
package com.soldelor.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer;
import com.soldelor.enterprise.project.ui.activity.MaterialActivity;
import com.soldelor.enterprise.project.ui.activity.MaterialDetailActivity;
import com.soldelor.enterprise.project.ui.activity.MaterialTypeActivity;
import com.soldelor.enterprise.project.ui.activity.MterialPhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J18: 材料 (公司采购) -> 供应商详情 -> 照片 -> 大图. */
public class MaterialTest extends TileTest {

    /**
     * Row and supplier must match the server data. Positions 0 and 3 are checked for type names
     * before the chosen row's gysName view is compared and clicked, so a data mismatch fails here
     * rather than deeper in the journey.
     */
    private static MaterialDetailActivity openSupplier(int row, String supplier) {
        MaterialTypeActivity types = next(openTile("材料"), MaterialTypeActivity.class);
        click(types, R.id.com_pru_material);
        MaterialActivity m = next(types, MaterialActivity.class);
        RecyclerView rv = m.findViewById(R.id.recyclerView);
        // Exactly five rows are expected; any other count times out here.
        waitUntil("materials", () -> rv.getAdapter().getItemCount() == 5);
        assertEquals("瓷砖", ((TextView) item(rv, 0).findViewById(R.id.materialTrackingTypeName)).getText().toString());
        assertEquals("板材", ((TextView) item(rv, 3).findViewById(R.id.materialTrackingTypeName)).getText().toString());
        TextView name = item(rv, row).findViewById(R.id.gysName);
        assertEquals(supplier, name.getText().toString());
        // performClick returns true only when a click listener is attached, so this also proves
        // the supplier name is clickable.
        assertTrue(name.performClick());
        return next(m, MaterialDetailActivity.class);
    }

    @Test
    public void supplierPhotosOpenLarge() {
        MaterialDetailActivity d = openSupplier(1, "马可波罗瓷砖");
        assertEquals("12600.00", text(d, R.id.tv_purchase_amount));
        assertEquals("刘采购", text(d, R.id.tv_pick_up));
        click(d, R.id.rl_phone);
        // The dial intent is only recorded, not carried out, so its action and tel: data can be
        // read back.
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
        click(d, R.id.rl_material_voucher);
        MterialPhotoActivity photos = next(d, MterialPhotoActivity.class);
        assertEquals("材料凭证", text(photos, R.id.title));
        RecyclerView grid = photos.findViewById(R.id.recyclerview);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Clicking grid position 1 opens a viewer showing "1/1" whose only list entry is that
        // photo's file, even though the grid holds two items.
        assertTrue(item(grid, 1).findViewById(R.id.image).performClick());
        ShowBigImageContainer big = next(photos, ShowBigImageContainer.class);
        assertEquals("1/1", text(big, R.id.tv_big_image_index));
        assertTrue(big.getIntent().getStringArrayListExtra("list").get(0).endsWith("clpz-CG2024030101-1.png"));
    }

    /** 取材料失败: 告诉用户, 不是一张没有说明的空表 */
    @Test
    public void failedLoadIsTold() throws Exception {
        MaterialTypeActivity types = next(openTile("材料"), MaterialTypeActivity.class);
        // The fault is registered after the type screen opens but before the click, so it hits the
        // material-data request that the click triggers.
        fault("/material/getMaterialData", 500, 0);
        click(types, R.id.com_pru_material);
        next(types, MaterialActivity.class);
        waitUntil("failure toast", () -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyPhotoGroupOpensNothing() {
        MaterialDetailActivity d = openSupplier(4, "兔宝宝板材");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_leaflet).getVisibility());
        // A false result means the leaflet row has no click listener: the group label is visible,
        // yet there is nothing to open.
        assertFalse(d.findViewById(R.id.rl_leaflet).performClick());
    }
}
