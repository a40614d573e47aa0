/*
 * Tests a customer's orders tile. openOrders logs in as sales, opens a customer by its list
 * position and clicks the orders tile. The first customer has four orders of different types. Each
 * row opens either MyOrderDetailActivity or OrderDetailActivity, filled from the request noted
 * beside its click. A design appointment can be cancelled from its detail, and a customer without
 * orders gets the empty view.
 */
package com.soldelor.enterprise;

import static com.soldelor.enterprise.CustomerInfoTest.openCustomer;
import static com.soldelor.enterprise.CustomerInfoTest.tile;
import static com.soldelor.enterprise.CustomerListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity;
import com.soldelor.enterprise.project.ui.activity.MyOrderDetailActivity;
import com.soldelor.enterprise.project.ui.activity.OrderDetailActivity;
import com.soldelor.enterprise.project.ui.activity.ReservationActiviy;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J11: 客户的订单和按订单类型打开的详情. */
public class CustomerOrdersTest extends StubServerTest {

    static ReservationActiviy openOrders(int customer) {
        ClientInformationActivity info = openCustomer(loginAs(SALES), customer);
        // For the sales login, the orders tile is at index 0.
        tile(info, 0, "订单").performClick();
        return next(info, ReservationActiviy.class);
    }

    @Test
    public void eachOrderTypeOpensItsDetail() {
        ReservationActiviy res = openOrders(0);
        RecyclerView orders = res.findViewById(R.id.rlv_order);
        // There are exactly four orders, so rows 0 to 3 exist for the clicks below.
        waitUntil("orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 4);
        // Order names carry a 1-based index prefix.
        assertEquals("1.陈明", ((TextView) row(orders, 0).findViewById(R.id.tv_order_name)).getText().toString());

        // Reservation and partial renovation orders open MyOrderDetailActivity, while renovation
        // and design orders open OrderDetailActivity.
        row(orders, 0).performClick(); // 预约: reservation_detail
        MyOrderDetailActivity d0 = next(res, MyOrderDetailActivity.class);
        waitUntil("reservation", () -> text(d0, R.id.tv_order_status).equals("已预约"));
        assertTrue(text(d0, R.id.tv_otherdemmand).contains("厨房/开放厨房/8"));

        row(orders, 1).performClick(); // 装修: XApi getReserveDetail
        OrderDetailActivity d1 = next(res, OrderDetailActivity.class);
        waitUntil("renovation", () -> text(d1, R.id.tv_status).equals("未处理"));
        // Each area has one decimal, and the areas are on separate lines.
        assertTrue(text(d1, R.id.tv_info).contains("装修面积：21.0㎡\n卧室面积：16.0㎡"));

        row(orders, 2).performClick(); // 局部装修: ERP part/getSolutions
        MyOrderDetailActivity d4 = next(res, MyOrderDetailActivity.class);
        RecyclerView parts = d4.findViewById(R.id.list);
        // The partial renovation detail is ready once its list has two solutions. Each row shows a
        // name and a quantity joined by ×.
        waitUntil("part solutions", () -> parts.getAdapter() != null && parts.getAdapter().getItemCount() == 2);
        assertEquals("墙砖翻新×12", ((TextView) row(parts, 1).findViewById(R.id.packageName)).getText().toString());
        assertEquals("陈明", text(d4, R.id.tv_name));

        row(orders, 3).performClick(); // 设计: XApi getDesignerReserveDetail
        OrderDetailActivity d2 = next(res, OrderDetailActivity.class);
        waitUntil("design", () -> text(d2, R.id.tv_designer_name).equals("周设计"));
        assertEquals("周设计工作室", text(d2, R.id.tv_studio_name));
        // The commit button is shown for this open design appointment, and the cancel test below
        // relies on it.
        assertEquals(View.VISIBLE, d2.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void openDesignAppointmentIsCancelledFromItsDetail() throws Exception {
        ReservationActiviy res = openOrders(0);
        RecyclerView orders = res.findViewById(R.id.rlv_order);
        waitUntil("orders", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 4);
        row(orders, 3).performClick(); // 设计预约 4006, 未处理
        OrderDetailActivity d = next(res, OrderDetailActivity.class);
        waitUntil("design", () -> text(d, R.id.tv_status).equals("未处理"));
        assertEquals("取消预约", text(d, R.id.btn_commit));
        click(d, R.id.btn_commit);
        // The detail screen finishes itself after a successful cancel.
        waitUntil("cancelled", d::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The appointment read back through call must now carry status 3.
        assertTrue(call("https://api.shop.example/api/5e71cddd025b9.html?appointId=4006").contains("\"status\":\"3\""));
    }

    @Test
    public void customerWithoutOrdersShowsTheEmptyView() {
        // The customer at position 5 has no orders.
        ReservationActiviy res = openOrders(5); // 吴芳
        waitUntil("empty view", () -> res.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // The adapter is set but holds no items, so the empty view follows a loaded empty result.
        assertEquals(0, ((RecyclerView) res.findViewById(R.id.rlv_order)).getAdapter().getItemCount());
    }
}
