/*
 * Robolectric tests of after-sales requests. A refund, return or exchange is applied for from an
 * order's item row. The hub's four tabbed lists are then worked through; depending on status,
 * their rows offer view, edit, withdraw, ship, confirm and arbitrate actions. Each test logs in
 * against a reset backend and opens screens through order() or hub(). Actions go through
 * toastAfter or confirm, which return the toast shown. The tall w360dp-h2000dp screen gives the
 * lists room to lay out their rows, which row() needs to find rows by position.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrovia.customer.Activity.ConsigneeManagerActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.OrderDetailActivity;
import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Activity.AfterSales.AfterSaleAndRefundActivity;
import com.garrovia.customer.Activity.AfterSales.ApplyForExchangeActivity;
import com.garrovia.customer.Activity.AfterSales.RefundMoneyDetailActivity;
import com.garrovia.customer.Activity.AfterSales.SalesReturnServiceEditActivity;
import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.sdk.View.wheel.WheelView;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** After-sales requests from an order item, the hub's lists and what their rows offer. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AfterSalesTest {

    @Before
    public void logIn() {
        // Resets the backend before logging in, so each test starts from the same fixture requests
        // and orders.
        AppRunner.BACKEND.reset();
        Screen.logIn();
    }

    static Activity next(Activity from) {
        return Screen.next(from);
    }

    /**
     * Opens the order screen with type 100 and the given order id, then settles so its items have
     * loaded.
     */
    static Activity order(String id) {
        Activity a = Screen.open(OrderDetailActivity.class, new Intent().putExtra("type", 100).putExtra("order_id", id)).get();
        Screen.settle();
        return a;
    }

    /** The order screen's item row, bound as the list binds it. */
    static View item(Activity a, int i) {
        // Calling getView with no view to reuse binds a fresh row on each call, so a row fetched
        // after a change reflects the new state.
        ListView list = a.findViewById(R.id.list);
        return list.getAdapter().getView(i, null, list);
    }

    static Activity hub(int type) {
        Activity a = Screen.open(AfterSaleAndRefundActivity.class, new Intent().putExtra("refundType", type)).get();
        Screen.settle();
        return a;
    }

    /** The list of the hub's tab (0 refund, 1 return, 2 exchange, 3 complaint). */
    static RecyclerView tab(Activity hub, int i) {
        ViewPager pager = hub.findViewById(R.id.asar_moretab_viewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.refund_cycle_view);
    }

    static View row(View list, int i) {
        // Returns null for a position that is not laid out. After a list update, callers fetch the
        // row again, as the withdraw and confirm tests do.
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches the whole window, so ids inside included layouts or fragments are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    static String toastAfter(View v) {
        // Clearing first means a missing toast returns null instead of an older toast's text.
        ShadowToast.reset();
        v.performClick();
        Screen.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the image picker from the screen's picture row and hands back what the picker returns. */
    static void pick(Activity a, int id, int n) throws Exception {
        // The click starts the picker for a result, and that request is the one receiveResult
        // answers below.
        a.findViewById(id).findViewById(R.id.rl_after_choose).performClick();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each picked image is a real 8 by 8 PNG written to a temp file, so the screen can
            // read it from the path.
            File f = File.createTempFile("pick", ".png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            items.add(item);
        }
        // Delivers the items under extra_result_items, with result code 1004, against the picker
        // request.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1004, new Intent().putExtra("extra_result_items", items));
    }

    /** Picks a row of the open reason wheel and confirms it. */
    static void reason(int row) {
        // Uses the latest dialog, so the reason wheel must be the dialog opened last.
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.reason_wheel)).setCurrentItem(row);
        d.findViewById(R.id.ok).performClick();
    }

    /** Confirms the row's dialog (撤销/删除). */
    static String confirm(View button) {
        button.performClick();
        // method_two is the confirming button of the row's dialog; the toast that confirmation
        // produces is returned.
        return toastAfter(ShadowDialog.getLatestDialog().findViewById(R.id.method_two));
    }

    @Test
    public void refundOnlyForAnUnshippedItem() throws Exception {
        // The first item of order o77 has not shipped, so its button offers a refund and the
        // amount starts at the 150.0 maximum.
        Activity detail = order("o77");
        TextView b = item(detail, 0).findViewById(R.id.apply_after_sales);
        assertEquals("退款", b.getText().toString());
        b.performClick();
        Activity edit = next(detail);
        TextView money = edit.findViewById(R.id.asrs_et_edit_money);
        assertEquals("150.0", money.getText().toString());
        edit.findViewById(R.id.asrs_rl_reason).performClick();
        reason(2);
        ((TextView) edit.findViewById(R.id.asrs_tv_edit_description)).setText("盖子漏水");
        pick(edit, R.id.asrs_choose_picture, 2);
        // Boundary checks on the amount: 0 is refused as not above zero, 150.01 is one cent over
        // the 150.0 maximum, and 150.0 itself is accepted.
        money.setText("0");
        assertEquals("退款金额要大于0", toastAfter(edit.findViewById(R.id.asrs_commit)));
        money.setText("150.01");
        assertEquals("您已经超出退款的最大金额了！", toastAfter(edit.findViewById(R.id.asrs_commit)));
        money.setText("150.0");
        assertEquals("申请成功", toastAfter(edit.findViewById(R.id.asrs_commit)));

        // Submitting leads to the hub, whose refund tab lists the new request first with the
        // amount shown to two decimals.
        Activity list = next(edit);
        View first = row(tab(list, 0), 0);
        assertEquals("青禾不锈钢保温杯500ml", text(first, R.id.refund_item_name));
        assertEquals("待商家同意", text(first, R.id.refund_store_status));
        assertEquals("150.00", text(first, R.id.refund_money));
        first.findViewById(R.id.btn_look).performClick();
        Activity view = next(list);
        assertEquals("质量问题", text(view, R.id.refund_reason));
        // Two pictures were picked, so the second evidence slot is shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.evidence2).getVisibility());
        // Reopening the order shows the item's status in parentheses at the end of its name. The
        // greedy pattern keeps only the text inside the last pair of parentheses.
        assertEquals("退款中", text(item(order("o77"), 0), R.id.name).replaceAll(".*\\((.*)\\)", "$1"));
    }

    @Test
    public void aReceivedItemOffersReturnOrExchange() {
        Activity detail = order("o9");
        TextView b = item(detail, 0).findViewById(R.id.apply_after_sales);
        // A received item offers a general after-sales button that leads to a choice screen.
        assertEquals("申请售后", b.getText().toString());
        b.performClick();
        Activity choose = next(detail);
        choose.findViewById(R.id.rl_tuihuotuikuan).performClick();
        Activity ret = next(choose);
        assertTrue(ret instanceof SalesReturnServiceEditActivity);
        assertEquals("1999.00", text(ret, R.id.asrs_max_money));
        // The choice screen stays open after the first pick, so the exchange option is tested from
        // the same instance. The exchange count is capped at 1.
        choose.findViewById(R.id.rl_replacing).performClick();
        Activity exchange = next(choose);
        assertTrue(exchange instanceof ApplyForExchangeActivity);
        assertEquals("1", text(exchange, R.id.item_return_max_num));
    }

    @Test
    public void returnGoodsForARefundNotAboveWhatWasPaid() throws Exception {
        Activity detail = order("o9");
        item(detail, 1).findViewById(R.id.apply_after_sales).performClick();
        Activity choose = next(detail);
        choose.findViewById(R.id.rl_tuihuotuikuan).performClick();
        Activity edit = next(choose);
        TextView money = edit.findViewById(R.id.asrs_et_edit_money);
        // The cap is checked as the amount is typed. 90 is over it, so a toast appears at once and
        // the field resets to the 89.00 maximum, with no commit needed.
        money.setText("90");
        assertEquals("您已经超出退款的最大金额了！", ShadowToast.getTextOfLatestToast());
        assertEquals("89.00", money.getText().toString());
        // With the amount within bounds, the missing reason is the next thing refused.
        assertEquals("请选择退货原因", toastAfter(edit.findViewById(R.id.asrs_commit)));
        edit.findViewById(R.id.asrs_rl_reason).performClick();
        reason(0);
        edit.findViewById(R.id.asrs_rl_appearance_packaging_bad).performClick();
        ((TextView) edit.findViewById(R.id.asrs_tv_edit_description)).setText("外壳有划痕");
        money.setText("80");
        pick(edit, R.id.asrs_choose_picture, 1);
        assertEquals("提交成功！", toastAfter(edit.findViewById(R.id.asrs_commit)));

        Activity list = next(edit);
        // The return tab now has four rows, one more than the three listed in
        // listsRequestsByTypeFromMine, and row 0 is the new request.
        assertEquals(4, tab(list, 1).getAdapter().getItemCount());
        row(tab(list, 1), 0).findViewById(R.id.refund_product_content).performClick();
        Activity view = next(list);
        assertEquals("￥80.00", text(view, R.id.asrd_tv_money));
        assertEquals("产品瑕疵", text(view, R.id.asrd_tv_reason));
        assertEquals(View.VISIBLE, view.findViewById(R.id.asrd_iv_evidence1).getVisibility());
    }

    @Test
    public void exchangeGoodsToAChosenAddress() throws Exception {
        Activity detail = order("o5");
        item(detail, 0).findViewById(R.id.apply_after_sales).performClick();
        Activity choose = next(detail);
        choose.findViewById(R.id.rl_replacing).performClick();
        Activity edit = next(choose);
        ((TextView) edit.findViewById(R.id.edt_apply_exchange_pb_desp)).setText("屏幕有坏点");
        // With only the description filled, the first refusal is the missing contact name.
        assertEquals("请输入售后人姓名", toastAfter(edit.findViewById(R.id.btn_apply_exchange_commit)));
        edit.findViewById(R.id.edt_apply_exchange_address).performClick();
        // Tapping the address field starts the address list for a result. The test opens that list
        // itself from the same intent and hands its result back to the form.
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity addresses = Screen.open(ConsigneeManagerActivity.class, open).get();
        Screen.settle();
        // Tapping goto_detail on row 1 sets the list's result to that address, which then fills
        // the exchange form's address field.
        row(addresses.findViewById(R.id.address_recycler), 1).findViewById(R.id.goto_detail).performClick();
        shadowOf(edit).receiveResult(open, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("上海市上海市浦东新区世纪大道100号15楼", text(edit, R.id.edt_apply_exchange_address));
        assertEquals("提交成功", toastAfter(edit.findViewById(R.id.btn_apply_exchange_commit)));

        Activity list = next(edit);
        // The exchange tab grows from two rows to three.
        assertEquals(3, tab(list, 2).getAdapter().getItemCount());
        row(tab(list, 2), 0).findViewById(R.id.btn_look).performClick();
        Activity view = next(list);
        // Strips everything up to the district, so only the street part is compared.
        assertEquals("世纪大道100号15楼", text(view, R.id.txt_exchange_detail_customer_address).replaceAll(".*浦东新区", ""));
    }

    @Test
    public void listsRequestsByTypeFromMine() {
        MainActivity main = Screen.open(MainActivity.class, new Intent().putExtra("tag", MineFragment.TAG)).get();
        Screen.settle();
        main.findViewById(R.id.linear_order_aftersales).performClick();
        Activity list = next(main);
        // The fixture has two refunds, three returns and two exchanges. Which buttons a row shows
        // depends on that row's status.
        assertEquals(2, tab(list, 0).getAdapter().getItemCount());
        assertEquals(3, tab(list, 1).getAdapter().getItemCount());
        assertEquals(2, tab(list, 2).getAdapter().getItemCount());
        View waiting = row(tab(list, 0), 0), returned = row(tab(list, 1), 2), shipped = row(tab(list, 2), 1);
        assertEquals("待商家同意", text(waiting, R.id.refund_store_status));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.btn_center).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_confirm).getVisibility());
        assertEquals(View.VISIBLE, row(tab(list, 1), 1).findViewById(R.id.btn_red).getVisibility());
        assertEquals(View.GONE, returned.findViewById(R.id.btn_left).getVisibility());
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.btn_confirm).getVisibility());
    }

    @Test
    public void viewARequestAndItsPictures() {
        Activity list = hub(1);
        // Opened with refundType 1, this test reads the return tab. Its first row opens a detail
        // whose evidence picture opens a big-picture viewer at 1/1.
        row(tab(list, 1), 0).findViewById(R.id.btn_look).performClick();
        Activity view = next(list);
        assertEquals("商品质量问题", text(view, R.id.asrd_tv_reason));
        assertEquals("极光售后中心", text(view, R.id.asrd_tv_reName));
        view.findViewById(R.id.asrd_iv_evidence1).performClick();
        Activity big = next(view);
        assertTrue(big instanceof ShowBigPictureActivity);
        assertEquals("1/1", text(big, R.id.big_picture_index));

        // The hub stays open beneath the detail, so the refund tab is used next. Tapping a refund
        // row's content opens RefundMoneyDetailActivity.
        row(tab(list, 0), 0).findViewById(R.id.refund_product_content).performClick();
        Activity refund = next(list);
        assertTrue(refund instanceof RefundMoneyDetailActivity);
        assertEquals("￥1499.00", text(refund, R.id.refund_money));
        assertEquals("AS0004", text(refund, R.id.after_sales_num));
    }

    @Test
    public void editAndResubmitARequest() {
        Activity list = hub(2);
        // btn_center on a waiting request opens an edit screen prefilled with the stored
        // description.
        row(tab(list, 0), 0).findViewById(R.id.btn_center).performClick();
        Activity edit = next(list);
        assertEquals("想换128G", text(edit, R.id.asrs_tv_edit_description));
        ((TextView) edit.findViewById(R.id.asrs_et_edit_money)).setText("1400");
        ((TextView) edit.findViewById(R.id.asrs_tv_edit_description)).setText("改买其他型号");
        assertEquals("申请成功！", toastAfter(edit.findViewById(R.id.asrs_commit)));
        assertTrue(edit.isFinishing());
        // A new hub reloads the list, showing the saved amount as 1400.00 and the new description
        // in the detail.
        Activity again = hub(2);
        assertEquals("1400.00", text(row(tab(again, 0), 0), R.id.refund_money));
        row(tab(again, 0), 0).findViewById(R.id.btn_look).performClick();
        assertEquals("改买其他型号", text(next(again), R.id.refund_desc));
    }

    @Test
    public void anEditedRefundStepsItsAmountWithTheCount() throws Exception {
        Activity detail = order("o77");
        item(detail, 0).findViewById(R.id.apply_after_sales).performClick();
        Activity apply = next(detail);
        // Applies for a refund without changing the prefilled amount or picking pictures, then
        // edits it from the hub.
        apply.findViewById(R.id.asrs_rl_reason).performClick();
        reason(2);
        ((TextView) apply.findViewById(R.id.asrs_tv_edit_description)).setText("盖子漏水");
        assertEquals("申请成功", toastAfter(apply.findViewById(R.id.asrs_commit)));
        Activity list = next(apply);
        row(tab(list, 0), 0).findViewById(R.id.btn_center).performClick();
        Activity edit = next(list);
        // One tap of minus brings the count to 1 and the amount to 69.0, so the amount follows the
        // count.
        edit.findViewById(R.id.item_return_minus).performClick();
        assertEquals("1", text(edit, R.id.item_return_number));
        assertEquals("69.0", text(edit, R.id.asrs_et_edit_money));
    }

    @Test
    public void withdrawARequest() {
        Activity list = hub(2);
        View r = row(tab(list, 0), 0);
        // Withdrawing the waiting row succeeds. The row is fetched again because the list rebinds
        // it with the withdrawn status and no withdraw button.
        assertEquals("取消售后成功", confirm(r.findViewById(R.id.btn_left)));
        r = row(tab(list, 0), 0);
        assertEquals("已撤销", text(r, R.id.refund_store_status));
        assertEquals(View.GONE, r.findViewById(R.id.btn_left).getVisibility());
        // Row 1 is in a status that forbids withdrawal, so confirming leads to a refusal toast
        // instead.
        assertEquals("当前状态不能撤销", confirm(row(tab(list, 0), 1).findViewById(R.id.btn_left)));
    }

    @Test
    public void shipTheReturnedGoodsBack() throws Exception {
        Activity list = hub(1);
        // btn_red on return row 1 opens the ship-back form, prefilled with the receiver and the
        // address to send to.
        row(tab(list, 1), 1).findViewById(R.id.btn_red).performClick();
        Activity ship = next(list);
        assertEquals("极光售后中心", text(ship, R.id.tv_deliver_receiver));
        assertEquals("上海市闵行区春东路508号", text(ship, R.id.tv_deliver_address));
        // The logistics company is the first required field checked.
        assertEquals("请填写物流公司", toastAfter(ship.findViewById(R.id.btn_deliver_commit)));
        ((TextView) ship.findViewById(R.id.edt_deliver_logistics)).setText("顺丰速运");
        ((TextView) ship.findViewById(R.id.edt_deliver_waybill)).setText("SF1234567890");
        ((TextView) ship.findViewById(R.id.edt_deliver_remarks)).setText("已按原包装寄回");
        pick(ship, R.id.deliver_custom_choose_picture, 1);
        assertEquals("发货成功", toastAfter(ship.findViewById(R.id.btn_deliver_commit)));
        // Success finishes the form. A fresh hub's detail for the same row then shows the
        // waiting-for-receipt status and the waybill entered.
        assertTrue(ship.isFinishing());
        Activity again = hub(1);
        row(tab(again, 1), 1).findViewById(R.id.btn_look).performClick();
        Activity view = next(again);
        assertEquals("待商家收货", text(view, R.id.asrd_tv_statusName));
        assertEquals("SF1234567890", text(view, R.id.asrd_tv_waybill));
    }

    @Test
    public void confirmReceiptOfExchangedGoods() {
        Activity list = hub(3);
        View r = row(tab(list, 2), 1);
        assertEquals("待确认收货", text(r, R.id.refund_store_status));
        // Confirming receipt opens no dialog. The row is fetched again after settling to see the
        // completed status and the button gone.
        r.findViewById(R.id.btn_confirm).performClick();
        Screen.settle();
        r = row(tab(list, 2), 1);
        assertEquals("已完成", text(r, R.id.refund_store_status));
        assertEquals(View.GONE, r.findViewById(R.id.btn_confirm).getVisibility());
    }

    @Test
    public void askThePlatformToArbitrate() throws Exception {
        Activity list = hub(2);
        row(tab(list, 0), 0).findViewById(R.id.btn_right).performClick();
        Activity ask = next(list);
        assertEquals("AS0004", text(ask, R.id.after_sales_num));
        // Without a reason, the commit is refused first.
        assertEquals("请选择原因", toastAfter(ask.findViewById(R.id.commit_tv)));
        ask.findViewById(R.id.tv_reason).performClick();
        reason(4);
        ((TextView) ask.findViewById(R.id.et_desc)).setText("商家一直不处理");
        pick(ask, R.id.asrs_choose_picture, 1);
        assertEquals("申请成功", toastAfter(ask.findViewById(R.id.commit_tv)));
        // After a successful request, a fresh hub shows the row in the arbitration status with the
        // arbitrate button gone.
        Activity again = hub(2);
        View r = row(tab(again, 0), 0);
        assertEquals("商家维权", text(r, R.id.refund_store_status));
        assertEquals(View.GONE, r.findViewById(R.id.btn_right).getVisibility());
    }
}
