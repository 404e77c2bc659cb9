/*
 * Robolectric tests of the delivery-address screens: list order, adding an address with a region
 * picker, editing, deleting with a confirmation, and choosing the default. Every test reaches the
 * list through manager(), which logs in and opens the list from the profile. Rows are read through
 * row(), which lays the RecyclerView out first. Edits happen in ConsigneeEditActivity, which is
 * started for a result, and result() hands that result back to the list so the list shows the
 * change.
 */
package com.garrovia.customer;

import static com.garrovia.customer.AccountTest.next;
import static com.garrovia.customer.AccountTest.text;
import static com.garrovia.customer.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.Activity.ConsigneeEditActivity;
import com.garrovia.customer.Activity.ConsigneeManagerActivity;
import com.garrovia.customer.Activity.MineInfoActivity;
import com.garrovia.customer.Adapter.ConsigneeListAdapter;
import com.garrovia.sdk.View.TitleBar;
import com.garrovia.sdk.View.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses. */
@RunWith(AppRunner.class)
public class AddressTest {

    /**
     * Each test starts from a reset backend, with write access to external storage already granted
     * to the application.
     */
    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Profile ▸ 收货地址. */
    private static ConsigneeManagerActivity manager() {
        // Logs in on each call, so calling this again, as theTappedAddressBecomesTheOnlyDefault
        // does, opens a newly loaded list.
        Screen.logIn();
        Activity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        Screen.settle();
        info.findViewById(R.id.linear_address).performClick();
        return next(info);
    }

    /** The list's row i, laid out. */
    static View row(Activity a, int list, int i) {
        // Without a measure and layout pass the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition returns null. A row outside the 720 by 4000 bounds
        // would still come back null.
        RecyclerView rv = a.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** Hands the result of the screen `from` (started for a result by `to`) back to `to`. */
    static void result(Activity to, Activity from) {
        // The edit screen must already have finished itself, with its result set, before that
        // result is delivered.
        assertTrue(from.isFinishing());
        // Pairs the result with the intent that `to` last started for a result, as a real return
        // would.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Screen.settle();
    }

    /**
     * The title bar's right action is the save button. Settling afterwards lets the save's toast
     * and result appear.
     */
    private static void save(ConsigneeEditActivity edit) {
        ((TitleBar) edit.findViewById(R.id.title_address_edit)).getDefaultRight().performClick();
        Screen.settle();
    }

    @Test
    public void addressesAreListedDefaultFirst() {
        ConsigneeManagerActivity list = manager();
        // The fixture account has three addresses. The default is row 0, and its address line
        // joins the region text and the street with no separator.
        assertEquals(3, count(list, R.id.address_recycler));
        View first = row(list, R.id.address_recycler, 0);
        assertEquals("张小林", shown(first, R.id.address_manage_name));
        assertEquals("北京市北京市朝阳区建国路88号 SOHO现代城A座1201", shown(first, R.id.address_manage_address));
        assertEquals("李敏", shown(row(list, R.id.address_recycler, 2), R.id.address_manage_name));
    }

    @Test
    public void addressIsAddedWithARegionFromTheDatabaseAndABadPhoneIsRefused() {
        ConsigneeManagerActivity list = manager();
        list.findViewById(R.id.add_address).performClick();
        ConsigneeEditActivity edit = next(list);
        type(edit, R.id.address_manage_people_text, "王芳");
        // This number has ten digits. The phone check comes first and refuses it; with eleven
        // digits the next refusal is the missing region, so the checks run phone, then region.
        type(edit, R.id.address_manage_phone_text, "1360013600");
        type(edit, R.id.address_manage_address, "中山东路18号");
        save(edit);
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.address_manage_phone_text, "13600136000");
        save(edit);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.address_manage_province_text).performClick();
        // Sets the province, city and area wheels by position. The field then shows the three
        // names joined together.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_area)).setCurrentItem(2);
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals("浙江省宁波市鄞州区", text(edit, R.id.address_manage_province_text));
        // The toggle makes the new address the default, which is why it comes back as row 0 with
        // the count up to four.
        edit.findViewById(R.id.toggle_btn).performClick();
        save(edit);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        result(list, edit);

        assertEquals(4, count(list, R.id.address_recycler));
        View first = row(list, R.id.address_recycler, 0);
        assertEquals("王芳", shown(first, R.id.address_manage_name));
        assertEquals("浙江省宁波市鄞州区中山东路18号", shown(first, R.id.address_manage_address));
        // The adapter's model stores a region code for the wheel choice, separate from the
        // displayed region text.
        assertEquals("150203", ((ConsigneeListAdapter) ((RecyclerView) list.findViewById(R.id.address_recycler)).getAdapter()).getConsigneeModels().get(0).getRegion());
    }

    @Test
    public void addressIsEditedThenDeleted() {
        ConsigneeManagerActivity list = manager();
        // Row 1 is edited: its region is shown prefilled and only the street is changed.
        row(list, R.id.address_recycler, 1).findViewById(R.id.address_manager_edit).performClick();
        ConsigneeEditActivity edit = next(list);
        assertEquals("上海市上海市浦东新区", text(edit, R.id.address_manage_province_text));
        type(edit, R.id.address_manage_address, "世纪大道200号8楼");
        save(edit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        result(list, edit);
        assertEquals("上海市上海市浦东新区世纪大道200号8楼", shown(row(list, R.id.address_recycler, 1), R.id.address_manage_address));

        // Deleting from the list asks first, and method_two confirms. That leaves two rows, with
        // the former row 2 moved up.
        row(list, R.id.address_recycler, 1).findViewById(R.id.address_manager_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.method_two).performClick();
        Screen.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(list, R.id.address_recycler));
        assertEquals("李敏", shown(row(list, R.id.address_recycler, 1), R.id.address_manage_name));
    }

    @Test
    public void deletingFromTheEditScreenAsksFirst() {
        ConsigneeManagerActivity list = manager();
        row(list, R.id.address_recycler, 1).findViewById(R.id.address_manager_edit).performClick();
        ConsigneeEditActivity edit = next(list);
        // Clears toasts so that the later check can pass only on a toast this delete produced.
        ShadowToast.reset();
        edit.findViewById(R.id.delete_address).performClick();
        Screen.settle();
        // The tap only opens a confirmation; the edit screen stays open until method_two confirms.
        assertFalse(edit.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.method_two).performClick();
        Screen.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTappedAddressBecomesTheOnlyDefault() {
        ConsigneeManagerActivity list = manager();
        // Tapping default updates the row in place without reordering it; only a reopened list
        // puts the new default first.
        row(list, R.id.address_recycler, 2).findViewById(R.id.address_manager_default).performClick();
        Screen.settle();
        assertEquals("李敏", shown(row(list, R.id.address_recycler, 2), R.id.address_manage_name));
        list = manager();
        assertEquals("李敏", shown(row(list, R.id.address_recycler, 0), R.id.address_manage_name));
        // Exactly one model, the first, has isDefault set to 1; the other two are 0.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 0 ? "1" : "0", ((ConsigneeListAdapter) ((RecyclerView) list.findViewById(R.id.address_recycler)).getAdapter()).getConsigneeModels().get(i).getIsDefault());
        }
    }
}
