/*
 * Drives the repair flow through the app's screens under Robolectric: applying for a repair from
 * an order item, cancelling a pending repair and reading a repair's details. Each test reaches a
 * screen by clicking the views a user would, opens the screen that click started, then checks
 * toasts, row counts and the texts that rows show. Steps that send requests are followed by
 * Screen.settle, which runs the main looper until the network executor is idle and nothing due is
 * left. The backend is reset before each test, because the asserted counts (three repairs listed,
 * four after an application) depend on both tests starting from the same data.
 */
package com.garrovia.customer;

import static com.garrovia.customer.AccountTest.next;
import static com.garrovia.customer.AccountTest.text;
import static com.garrovia.customer.AccountTest.type;
import static com.garrovia.customer.AddressTest.count;
import static com.garrovia.customer.AddressTest.row;
import static com.garrovia.customer.AddressTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrovia.customer.Activity.MaintainApplyActivity;
import com.garrovia.customer.Activity.ServicingDetailActivity;
import com.garrovia.customer.Activity.ServicingListActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Repairs of bought items. */
@RunWith(AppRunner.class)
public class RepairTest {

    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    @Test
    public void repairIsAppliedForWithAPictureAndMissingOrBadFieldsAreRefused() throws Exception {
        // A logged-in customer is needed before the order screens open. Screen.logIn fails the
        // test if the log-in screen has not finished after twenty settle rounds.
        Screen.logIn();
        Activity order = AfterSalesTest.order("o7");
        AfterSalesTest.item(order, 0).findViewById(R.id.servicing_apply).performClick();
        MaintainApplyActivity apply = next(order);
        assertEquals("极光蓝牙耳机 Pro", text(apply, R.id.tv_maintain_apply_product_name));
        AccountTest.click(apply, R.id.tv_maintain_apply);
        // Submitting with every field empty is refused, and the toast asks for the applicant's
        // name.
        assertEquals("请填写申请人姓名", ShadowToast.getTextOfLatestToast());

        // Row 0 of the picture list does not add a picture itself. It starts the image picker for
        // a result.
        row(apply, R.id.rcv_maintain_apply_img, 0).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageItem picked = new ImageItem();
        // A real 20x20 PNG is written to the cache directory, so the picked path points to a file
        // the screen can load.
        picked.path = new File(apply.getCacheDir(), "broken.png").getPath();
        try (FileOutputStream out = new FileOutputStream(picked.path)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // Hands the picked item back as the result of the same intent the picker was started with,
        // under extra_result_items.
        shadowOf(apply).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        // After one picture is picked, the picture list has two rows.
        assertEquals(2, count(apply, R.id.rcv_maintain_apply_img));

        type(apply, R.id.et_maintain_apply_name, "张小林");
        // This number has ten digits and is refused as invalid. The eleven-digit number below is
        // accepted, and the screen then finishes.
        type(apply, R.id.et_maintain_apply_phone, "1380013800");
        type(apply, R.id.et_maintain_apply_desc, "左耳没有声音");
        AccountTest.click(apply, R.id.tv_maintain_apply);
        assertEquals("号码不合法", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_maintain_apply_phone, "13800138000");
        AccountTest.click(apply, R.id.tv_maintain_apply);
        assertEquals("提交申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());

        // The list is built directly rather than through a click. It is settled so its request has
        // answered before the rows are counted.
        ServicingListActivity list = Robolectric.buildActivity(ServicingListActivity.class).setup().get();
        Screen.settle();
        // The seeded list has three rows and this one has four. The new application is row 0,
        // which the detail check below confirms.
        assertEquals(4, count(list, R.id.rcv_servicing_list));
        row(list, R.id.rcv_servicing_list, 0).findViewById(R.id.tv_servicing_list_detail).performClick();
        ServicingDetailActivity detail = next(list);
        // In the detail list, row 6 holds the description typed above and row 7 holds the picture
        // list. The one picture picked is its single item.
        assertEquals("左耳没有声音", shown(row(detail, R.id.rcv_servicing_detail, 6), R.id.tv_servicing_detail_text_content));
        RecyclerView pictures = row(detail, R.id.rcv_servicing_detail, 7).findViewById(R.id.rcv_servicing_detail_voucher);
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    @Test
    public void pendingRepairIsCancelledAndAFinishedOneCannotBe() {
        // Cancelling the first repair, which is pending, turns its state to cancelled and hides
        // its cancel button. The third row shows no cancel button at all.
        ServicingListActivity list = ConsultTest.fromMine(R.id.linear_product_servicing);
        assertEquals(3, count(list, R.id.rcv_servicing_list));
        View first = row(list, R.id.rcv_servicing_list, 0);
        assertEquals("待受理", shown(first, R.id.tv_servicing_list_state));
        assertEquals(View.GONE, row(list, R.id.rcv_servicing_list, 2).findViewById(R.id.tv_servicing_list_cancel).getVisibility());

        first.findViewById(R.id.tv_servicing_list_cancel).performClick();
        Screen.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after the refresh, because the view held earlier may no
        // longer show position 0.
        first = row(list, R.id.rcv_servicing_list, 0);
        assertEquals("已取消", shown(first, R.id.tv_servicing_list_state));
        assertEquals(View.GONE, first.findViewById(R.id.tv_servicing_list_cancel).getVisibility());
    }

    @Test
    public void repairShowsItsStateDetailsAndRecords() {
        ServicingListActivity list = ConsultTest.fromMine(R.id.linear_product_servicing);
        // Row 1 is a repair in progress. Its detail has a description in row 6, a hidden picture
        // row 7 and two records in row 8.
        row(list, R.id.rcv_servicing_list, 1).findViewById(R.id.tv_servicing_list_detail).performClick();
        ServicingDetailActivity detail = next(list);
        assertEquals("维修中", shown(row(detail, R.id.rcv_servicing_detail, 0), R.id.tv_servicing_detail_state));
        assertEquals("充电口接触不良", shown(row(detail, R.id.rcv_servicing_detail, 6), R.id.tv_servicing_detail_text_content));
        assertEquals(View.GONE, row(detail, R.id.rcv_servicing_detail, 7).getVisibility());
        RecyclerView records = row(detail, R.id.rcv_servicing_detail, 8).findViewById(R.id.rcv_servicing_detail_record);
        assertEquals(2, records.getAdapter().getItemCount());
    }
}
