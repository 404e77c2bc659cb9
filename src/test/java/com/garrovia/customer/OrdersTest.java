/*
 * Covers the order lists and their actions for a logged-in user against the fake backend. orders()
 * builds MyOrderActivity from an intent and settles it, and list() finds the order list of the
 * page the ViewPager currently shows. tab() clicks an indicator tab and returns that page's count,
 * while row() forces a layout so rows exist as children. Action tests click a row button, confirm
 * in the latest dialog, then check the toast and that the row left the list.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.ExpressActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Activity.OrderDetailActivity;
import com.garrovia.customer.Activity.Store.StoreHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, service orders, an order's detail, cancel, delete, receipt, shipment, service done. */
@RunWith(AppRunner.class)
public class OrdersTest {

    @Before
    public void logIn() {
        // The reset comes before logIn, so each test starts from the backend's initial orders and
        // then logs in.
        AppRunner.BACKEND.reset();
        Screen.logIn();
    }

    static MyOrderActivity orders(Intent intent) {
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        Screen.settle();
        return a;
    }

    static RecyclerView list(MyOrderActivity a) {
        ViewPager pager = a.findViewById(R.id.order_moretab_viewPager);
        // Reaches the order list inside the view of the fragment for the current page, so after a
        // tab click it follows the new page.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.order_cycle_view);
    }

    /**
     * i counts the tabs inside the indicator's first child; the count is read after settle, once
     * the chosen page has loaded.
     */
    static int tab(MyOrderActivity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.order_moretab_indicator)).getChildAt(0)).getChildAt(i).performClick();
        Screen.settle();
        return list(a).getAdapter().getItemCount();
    }

    static View row(MyOrderActivity a, int i) {
        RecyclerView rv = list(a);
        // A fixed 720 by 20000 layout lets the list create a child for each row that fits, so
        // getChildAt(i) gives row i.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 20000);
        return rv.getChildAt(i);
    }

    static void click(View v, int id) {
        v.findViewById(id).performClick();
        Screen.settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersByStatusFromTheMineTilesAndALink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_mine).performClick();
        Screen.settle();
        // The unpaid tile opens the orders screen on a page with 2 orders, the first showing the
        // unpaid status.
        main.findViewById(R.id.linear_order_unpay).performClick();
        MyOrderActivity a = (MyOrderActivity) Screen.next(main);
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals("待付款", ((TextView) row(a, 0).findViewById(R.id.order_store_status)).getText().toString());
        // Page counts: tab 0 holds all 12 orders, tab 2 holds 3, tabs 3 and 4 hold 2 each.
        assertEquals(12, tab(a, 0));
        assertEquals(3, tab(a, 2));
        assertEquals(2, tab(a, 3));
        assertEquals(2, tab(a, 4));
        // A view link whose query says order_type=3 must open on page 3, whose first order shows
        // the awaiting-receipt status.
        MyOrderActivity linked = orders(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.example.com/order.html?order_type=3")));
        assertEquals(3, ((ViewPager) linked.findViewById(R.id.order_moretab_viewPager)).getCurrentItem());
        assertEquals("待收货", ((TextView) row(linked, 0).findViewById(R.id.order_store_status)).getText().toString());
    }

    @Test
    public void serviceOrdersByStatus() {
        // type 102 switches to service orders: 10 on the first page, 2 on each of tabs 2 to 5.
        MyOrderActivity a = orders(new Intent().putExtra("type", 102));
        assertEquals(10, list(a).getAdapter().getItemCount());
        assertEquals(2, tab(a, 2));
        assertEquals(2, tab(a, 3));
        assertEquals(2, tab(a, 4));
        assertEquals(2, tab(a, 5));
    }

    @Test
    public void orderDetailShowsTheOrderAndLeadsToStoreItemAndDialer() {
        // The order_type extra is a String; "1" opens the unpaid page.
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "1"));
        row(a, 0).performClick();
        OrderDetailActivity d = (OrderDetailActivity) Screen.next(a);
        assertEquals("待付款", text(d, R.id.order_status));
        assertEquals(View.VISIBLE, d.findViewById(R.id.order_status_time).getVisibility());
        assertEquals("张小林", text(d, R.id.user));
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.list)).getChildCount());
        assertEquals("￥388.00", text(d, R.id.total));
        d.findViewById(R.id.linear_store_name).performClick();
        assertEquals(StoreHomeActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) d.findViewById(R.id.list)).getChildAt(0).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        d.findViewById(R.id.rl_services_phone).performClick();
        // In the phone dialog method_two places the call, and the started intent carries a tel:
        // URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.method_two).performClick();
        assertEquals("tel:400-820-1001", shadowOf(d).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelAnUnpaidOrderWithAReason() {
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "1"));
        click(row(a, 0), R.id.btn_left);
        // ok confirms the cancel with the dialog's reason; the unpaid page drops from 2 orders to
        // 1.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void deleteAFinishedOrder() {
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "4"));
        click(row(a, 0), R.id.btn_left);
        // In this dialog method_two confirms the delete; the finished page drops from 2 to 1.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.method_two);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void confirmReceipt() {
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "3"));
        // btn_right on a shipped order confirms receipt; the order leaves this page, and tab 4
        // goes from the 2 seen earlier to 3.
        click(row(a, 0), R.id.btn_right);
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertEquals(3, tab(a, 4));
    }

    @Test
    public void trackTheShipment() {
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "3"));
        // btn_left on a shipped order opens tracking, which shows carrier, tracking number and
        // carrier phone.
        click(row(a, 0), R.id.btn_left);
        ExpressActivity e = (ExpressActivity) Screen.next(a);
        assertEquals("顺丰速运", text(e, R.id.ship_resource_content));
        assertEquals("SF1402938475", text(e, R.id.ship_num_content));
        assertEquals("95338", text(e, R.id.ship_mobile_content));
    }

    @Test
    public void confirmAServiceWasDone() {
        MyOrderActivity a = orders(new Intent().putExtra("type", 102));
        // Tab 4 of the service orders holds 2; confirming the first leaves 1.
        tab(a, 4);
        click(row(a, 0), R.id.btn_left);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list(a).getAdapter().getItemCount());
    }

    @Test
    public void aCancelledServiceOrderShowsTheChosenReasonAndCanNoLongerBePaid() {
        MyOrderActivity a = orders(new Intent().putExtra("type", 102));
        row(a, 0).performClick();
        OrderDetailActivity d = (OrderDetailActivity) Screen.next(a);
        assertEquals("立即支付", text(d, R.id.btn_right_detail));
        // The centre button cancels; after ok the order shows the closed status and the chosen
        // reason, and the bottom bar with the pay button is gone.
        click(d.getWindow().getDecorView(), R.id.btn_center_detail);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        assertEquals("已关闭", text(d, R.id.order_status));
        assertEquals("取消原因 ：同城见面交易", text(d, R.id.close_reason));
        assertEquals(View.GONE, d.findViewById(R.id.bottom).getVisibility());
    }
}
