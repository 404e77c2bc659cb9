/*
 * Robolectric tests for filing a complaint about an order item and for the complaint tab of the
 * after-sales hub. They run against a fake backend that is reset and logged into before each test.
 * Each test reaches its screen through helpers imported from AfterSalesTest, acts by clicking
 * views, and checks toast texts, row texts and button visibility. The seeded complaint tab lists a
 * pending, a withdrawn and a handled complaint in that order, so row indexes 0, 1 and 2 select
 * those states in every test below.
 */
package com.garrovia.customer;

import static com.garrovia.customer.AfterSalesTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Activity.AfterSales.ApplyForComplaintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Complaints about an order item and the hub's complaint tab. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ComplaintTest {

    @Before
    public void logIn() {
        // The reset comes before logging in so each test starts from the same seeded data. A
        // complaint filed, withdrawn or deleted in one test therefore never shows up in another.
        AppRunner.BACKEND.reset();
        Screen.logIn();
    }

    /**
     * All three fields are overwritten on each call, so a later call fully replaces earlier bad
     * input. An empty string leaves that field blank.
     */
    static void fill(Activity form, String name, String phone, String reason) {
        ((TextView) form.findViewById(R.id.edt_complaint_name)).setText(name);
        ((TextView) form.findViewById(R.id.edt_complaint_phone)).setText(phone);
        ((TextView) form.findViewById(R.id.edt_complaint_reason)).setText(reason);
    }

    @Test
    public void complainOnceAboutAnOrderItem() throws Exception {
        // Item 0 of order o6 is the product that later appears at the top of the complaint tab.
        Activity detail = order("o6");
        View complain = item(detail, 0).findViewById(R.id.complain);
        complain.performClick();
        Screen.settle();
        Activity form = next(detail);
        // Validation is checked one step at a time. A blank name is reported before the phone is
        // checked, and a ten-digit phone is refused even when the name is filled in.
        fill(form, "", "13800138000", "发错颜色");
        assertEquals("请填写名称", toastAfter(form.findViewById(R.id.btn_complaint_commit)));
        fill(form, "张小林", "1380013800", "发错颜色");
        assertEquals("请填写正确的手机号码", toastAfter(form.findViewById(R.id.btn_complaint_commit)));
        fill(form, "张小林", "13800138000", "发错颜色 还少了枕套");
        // Two pictures are attached before the valid submit, so the commit carries a reason and
        // images.
        pick(form, R.id.complaint_custom_choose_picture, 2);
        assertEquals("投诉已提交", toastAfter(form.findViewById(R.id.btn_complaint_commit)));
        // A successful commit starts the list screen. There the new complaint is row 0 of tab 3
        // and starts in the pending state.
        Activity list = next(form);
        View first = row(tab(list, 3), 0);
        assertEquals("暖居纯棉四件套", text(first, R.id.refund_item_name));
        assertEquals("待处理", text(first, R.id.refund_store_status));

        // A second complaint is blocked on both paths. The item's complain button is refused
        // before any form opens. The form reached from the order's bottom-bar button accepts input
        // but is refused at commit.
        assertEquals("您已提交过投诉申请", toastAfter(complain));
        detail.findViewById(R.id.btn_left_detail).performClick();
        Activity bar = next(detail);
        assertTrue(bar instanceof ApplyForComplaintActivity);
        fill(bar, "张小林", "13800138000", "再投诉一次");
        assertEquals("您已提交过投诉申请", toastAfter(bar.findViewById(R.id.btn_complaint_commit)));
    }

    @Test
    public void listMyComplaints() {
        // The seeded tab holds three complaints, and the buttons shown depend on state. A pending
        // complaint offers undo but not delete, a withdrawn one offers delete, and a handled one
        // hides the left button.
        RecyclerView list = tab(hub(-1), 3);
        assertEquals(3, list.getAdapter().getItemCount());
        View pending = row(list, 0), revoked = row(list, 1), handled = row(list, 2);
        assertEquals("待处理", text(pending, R.id.refund_store_status));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_undo).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("已撤销", text(revoked, R.id.refund_store_status));
        assertEquals(View.VISIBLE, revoked.findViewById(R.id.btn_delete).getVisibility());
        assertEquals("已处理", text(handled, R.id.refund_store_status));
        assertEquals(View.GONE, handled.findViewById(R.id.btn_left).getVisibility());
    }

    @Test
    public void viewAComplaintAndItsPicture() {
        Activity list = hub(-1);
        // Tapping the content area of row 2, the handled complaint, opens its detail with reason,
        // progress, handling reply and order number.
        row(tab(list, 3), 2).findViewById(R.id.refund_product_content).performClick();
        Activity view = next(list);
        assertEquals("客服回复不及时", text(view, R.id.txt_complaint_reason));
        assertEquals("已处理", text(view, R.id.txt_complaint_progress));
        assertEquals("平台已联系商家，商家已致歉并加强客服值守", text(view, R.id.txt_complaint_handling_suggestion));
        assertEquals("DD0007", text(view, R.id.txt_complaint_order_number));
        // The complaint carries a single picture, so the viewer's index reads 1/1.
        view.findViewById(R.id.include_ap_iv1).performClick();
        Activity big = next(view);
        assertTrue(big instanceof ShowBigPictureActivity);
        assertEquals("1/1", text(big, R.id.big_picture_index));
    }

    @Test
    public void withdrawAPendingComplaint() {
        Activity list = hub(-1);
        // The value confirm returns is compared with the success toast. The tab is then read
        // again, because withdrawing changes row 0 in place: its status becomes withdrawn, undo
        // hides and delete appears.
        assertEquals("撤销投诉成功", confirm(row(tab(list, 3), 0).findViewById(R.id.btn_undo)));
        View r = row(tab(list, 3), 0);
        assertEquals("已撤销", text(r, R.id.refund_store_status));
        assertEquals(View.GONE, r.findViewById(R.id.btn_undo).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void deleteAHandledComplaint() {
        Activity list = hub(-1);
        // Deleting the handled row drops the count from 3 to 2 and leaves the other two rows in
        // their original order.
        assertEquals("删除成功", confirm(row(tab(list, 3), 2).findViewById(R.id.btn_delete)));
        RecyclerView rows = tab(list, 3);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("待处理", text(row(rows, 0), R.id.refund_store_status));
        assertEquals("已撤销", text(row(rows, 1), R.id.refund_store_status));
    }
}
