/*
 * Exercises the account centre tab of the main screen, browsing history, the profile editor and
 * the settings screen. mine logs in and opens the main screen on its 我的 tab, keeping the
 * controller so a test can pause and resume it. info goes one step further, into the profile
 * screen. Child screens that return a value finish themselves, and result passes their code and
 * intent back to the parent by hand, because the two activities were built separately. Most edits
 * are checked twice, on the open screen and on a newly opened profile, so a change must be kept
 * and not only displayed.
 */
package com.garrovia.customer;

import static com.garrovia.customer.AccountTest.click;
import static com.garrovia.customer.AccountTest.next;
import static com.garrovia.customer.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.garrovia.customer.Activity.ChangeGanderActivity;
import com.garrovia.customer.Activity.ChangeNicknameActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.MineInfoActivity;
import com.garrovia.customer.Activity.SettingActivity;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.Utils.MKStorage;
import com.garrovia.sdk.View.wheel.WheelView;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account centre, history, profile and settings. */
@RunWith(AppRunner.class)
public class ProfileTest {
    /**
     * Set by every call to mine. accountCentreShowsHeaderCountsAndCartBadge pauses and resumes it
     * so the screen reads the cart count again.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    /** Logs in and opens the 我的 tab. */
    private MainActivity mine() {
        Screen.logIn();
        // The tag extra opens the home fragment first, and the navigation click then switches to
        // the account tab.
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", HomeFragment.TAG)).setup();
        click(mainController.get(), R.id.navigation_mine);
        return mainController.get();
    }

    /** 我的 ▸ name: the profile screen. */
    private MineInfoActivity info() {
        MainActivity main = mine();
        main.findViewById(R.id.mine_user_name).performClick();
        return next(main);
    }

    /** Feeds the result the screen started by `from` returned back to `to`. */
    private static void result(Activity to, Activity from) {
        // The child must already have finished. Its result is then replayed against the request
        // the parent most recently started for a result.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void accountCentreShowsHeaderCountsAndCartBadge() {
        MainActivity main = mine();
        assertEquals("小林", text(main, R.id.mine_user_name));
        assertEquals("黄金会员", text(main, R.id.tv_level));
        assertEquals("2", text(main, R.id.badge_order_unpay));
        assertEquals("6", text(main, R.id.cart_top_num));

        // 150 is above what the badge shows. After pause and resume read the count again, the
        // badge shows "99+" instead of the number.
        DataUtil.setCartNum(main, 150);
        mainController.pause().resume();
        assertEquals("99+", text(main, R.id.cart_top_num));
    }

    @Test
    public void recentlyBrowsedProductOpensItsDetail() {
        // Opening a detail for p1 records it as browsed. settle lets those requests finish before
        // the account centre loads its history.
        Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("item_uid", "p1")).setup();
        Screen.settle();
        MainActivity main = mine();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG).getView().findViewById(R.id.cycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The list is scrolled first so that position 2 has a laid-out view holder.
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        list.scrollToPosition(2);
        Screen.settle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("item_uid"));
    }

    @Test
    public void profileShowsNicknameSexBirthdayAndAccount() {
        MineInfoActivity info = info();
        assertEquals("小林", text(info, R.id.tv_nickname));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("1992-06-18", text(info, R.id.tv_birth));
        assertEquals(Screen.MOBILE, text(info, R.id.tv_user_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picker decodes and crops the picture's pixels, as on a device
    public void pickedAvatarIsUploadedAndSet() throws Exception {
        MineInfoActivity info = info();
        // A gallery entry is inserted through the content resolver. A real 20x20 PNG is then
        // written at the path MediaStore returns for it, after its folder is created, so the
        // picker finds a file it can decode.
        ContentValues photo = new ContentValues(); // a picture in the device's gallery
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver gallery = info.getContentResolver();
        Cursor row = gallery.query(gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo), new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        info.findViewById(R.id.linear_avatar).performClick();
        ImageGridActivity picker = next(info);
        // The picker's grid is the second child of its content root, and item 0 is the only
        // picture there.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The picker has finished with its result. Handing that result to the profile screen
        // starts the crop and the upload.
        result(info, picker);
        Screen.settle();
        assertEquals("头像更新成功", ShadowToast.getTextOfLatestToast());
        String image = UserDataCenter.getUserInfoModel().getImage();
        assertTrue(image, image.contains("/fileserver/image/up"));
        // The uploaded image is fetched from its URL and must be 200 pixels wide. The 20-pixel
        // source was therefore scaled up by the crop to the profile's size.
        assertEquals(200, BitmapFactory.decodeStream(new URL(image).openStream()).getWidth()); // cropped to the profile's size

        // Reopening the account centre must leave the avatar URL unchanged.
        mine();
        assertEquals(image, UserDataCenter.getUserInfoModel().getImage());
    }

    @Test
    public void nicknameChangesAndATooShortOneIsRefused() {
        MineInfoActivity info = info();
        info.findViewById(R.id.linear_nickname).performClick();
        ChangeNicknameActivity nick = next(info);
        assertEquals("小林", text(nick, R.id.et_nickname));
        // The third child of the title bar saves. A two-character nickname is refused with the
        // too-short toast and the screen stays open.
        AccountTest.type(nick, R.id.et_nickname, "林子");
        ((ViewGroup) nick.findViewById(R.id.title_address_manage)).getChildAt(2).performClick();
        assertEquals("昵称长度不够", ShadowToast.getTextOfLatestToast());
        // Four characters pass. settle lets the save request finish before the screen's result is
        // handed back.
        AccountTest.type(nick, R.id.et_nickname, "林间小路");
        ((ViewGroup) nick.findViewById(R.id.title_address_manage)).getChildAt(2).performClick();
        Screen.settle();
        result(info, nick);
        assertEquals("林间小路", text(info, R.id.tv_nickname));
        assertEquals("林间小路", text(info(), R.id.tv_nickname));
    }

    @Test
    public void genderChanges() {
        MineInfoActivity info = info();
        info.findViewById(R.id.linear_sex).performClick();
        ChangeGanderActivity gender = next(info);
        // Picking the woman row saves the choice and finishes the screen, which is why result can
        // run at once.
        click(gender, R.id.line_woman);
        result(info, gender);
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("女", text(info(), R.id.tv_sex));
    }

    @Test
    public void birthdayChangesThroughTheDatePicker() {
        MineInfoActivity info = info();
        info.findViewById(R.id.linear_birth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog root holds a header as child 0, whose child 1 confirms, and the wheels as
        // child 1, year first. The year wheel starts at 1950, so item 1990 - 1950 = 40 selects
        // 1990. The untouched month and day keep 06-18.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setCurrentItem(1990 - 1950);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        Screen.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-06-18", text(info, R.id.tv_birth));
        assertEquals("1990-06-18", text(info(), R.id.tv_birth));
    }

    @Test
    public void birthdayPickerOpensBeforeTheAccountCentreHasLoaded() {
        Screen.logIn();
        // The profile screen is opened directly, with no main screen, so the account centre never
        // loaded its data; the birthday picker must open anyway.
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        Screen.settle();
        info.findViewById(R.id.linear_birth).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearingTheCacheTakesItsSizeToZero() throws Exception {
        // This first activity is only built, not set up, to get the cache directory. The file is
        // written before the next instance computes the cache size.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).get();
        try (FileOutputStream out = new FileOutputStream(new File(setting.getCacheDir(), "page.bin"))) {
            out.write(new byte[2048]);
        }
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 2048 bytes reads as "2KB". After clearing, the label reads "0K", a different format from
        // the non-zero case.
        assertEquals("2KB", text(setting, R.id.tv_clear));
        click(setting, R.id.linear_clear);
        assertEquals("0K", text(setting, R.id.tv_clear));
    }

    @Test
    public void imagesOnMobileDataSwitchIsKept() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ToggleButton toggle = setting.findViewById(R.id.toggle_btn_wifi);
        // The images-on-mobile-data toggle starts checked. One click stores false under
        // "wifichecked", and a new settings screen reads it back unchecked.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(MKStorage.getBooleanValue("wifichecked", true));
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((ToggleButton) setting.findViewById(R.id.toggle_btn_wifi)).isChecked());
    }

    @Test
    public void customerServiceNumberIsDialled() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String number = text(setting, R.id.tv_airlines);
        assertFalse(number.isEmpty());
        click(setting, R.id.linear_airlines);
        // The number shown in the label is exactly what the dial intent carries as a tel: URI.
        // ACTION_DIAL only opens the dialer, so no call permission is involved.
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + number), dial.getData());
    }
}
