/*
 * Robolectric tests of the account flows, driven through real screens. Each test builds
 * activities, types into their fields by id, clicks, and then checks toasts, started intents and
 * the state kept by UserDataCenter and DataUtil. The static helpers next, type, text and click are
 * shared with other test classes. click waits on Screen.settle before returning. Verification
 * codes are read from AppRunner.BACKEND rather than typed from a message, and every test resets
 * that backend first.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.ForgotPasswordActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.MineInfoActivity;
import com.garrovia.customer.Activity.RegisterActivity;
import com.garrovia.customer.Activity.RegisterSuccessActivity;
import com.garrovia.customer.Activity.RetrievePasswordActivity;
import com.garrovia.customer.Activity.RetrievePasswordDoneActivity;
import com.garrovia.customer.Activity.SettingActivity;
import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.sdk.DataCenter.User.UserDataCenter;
import com.garrovia.sdk.Utils.DataUtil;
import com.garrovia.sdk.dataprovider.DataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, log out, stay signed in. */
@RunWith(AppRunner.class)
public class AccountTest {

    /**
     * Each test starts from a freshly reset backend. The logout test, for example, logs in with
     * the very password that the reset-password test changes.
     */
    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    /**
     * Casts whatever screen Screen.next reports after `from` to the type the caller assigns it to.
     * Because of erasure, a wrong type fails with ClassCastException at the call site, not inside
     * this method.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        return (T) Screen.next(from);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs Screen.settle after the click, so the caller reads toasts, views and login state only
     * after that has returned.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screen.settle();
    }

    /**
     * Logs in through a fresh login screen and reports success as whether that screen finished
     * itself. A refused login leaves the screen open, so the result is false.
     */
    private static boolean logIn(String account, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_phone, account);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_tv_login);
        return login.isFinishing();
    }

    @Test
    public void logInResumesTheMineTabAndAWrongPasswordIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", HomeFragment.TAG)).setup().get();
        Screen.settle();
        // Tapping Mine while logged out starts LoginActivity, whose loginContext extra carries
        // MineFragment.TAG.
        main.findViewById(R.id.navigation_mine).performClick();
        LoginActivity login = next(main);
        assertEquals(MineFragment.TAG, login.getIntent().getStringExtra("loginContext"));
        type(login, R.id.login_et_phone, Screen.MOBILE);
        type(login, R.id.login_et_password, "wrong123");
        click(login, R.id.login_tv_login);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserDataCenter.isLogin());

        // The login screen stays open after the refusal, so the correct password is retried on it.
        // Success finishes the screen, stores a non-empty token, and loads a cart count of 6 and
        // the user's name into the main screen that opened it.
        type(login, R.id.login_et_password, Screen.PASSWORD);
        click(login, R.id.login_tv_login);
        assertTrue(login.isFinishing());
        assertTrue(UserDataCenter.isLogin());
        assertFalse(UserDataCenter.getToken().isEmpty());
        assertEquals(6, DataUtil.getCartNum(main));
        assertEquals("小林", text(main, R.id.mine_user_name));
    }

    @Test
    public void registerWithMobileAndSmsCodeThenLogIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_register).performClick();
        RegisterActivity reg = next(login);
        type(reg, R.id.register_et_phone, Screen.MOBILE);
        // A mobile number that is already registered is refused before any code is sent.
        click(reg, R.id.register_send_msg);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.register_et_phone, "13700137000");
        // For a new number, the send button switches to a countdown ending in the resend text and
        // stops being clickable.
        click(reg, R.id.register_send_msg);
        assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(reg, R.id.register_send_msg).endsWith("s重新发送"));
        assertFalse(reg.findViewById(R.id.register_send_msg).isClickable());
        // Reads the code the backend issued for that number.
        String code = AppRunner.BACKEND.code("13700137000");
        type(reg, R.id.register_et_code, code);
        // The toasts show the order of the checks. The password pattern is checked first (abcdef,
        // letters only, fails), then the match with the repeat, then the code. Each step fixes
        // only the field that failed, so the next check is reached.
        type(reg, R.id.pwd_code, "abcdef");
        type(reg, R.id.aginpwd_code, "abcdef");
        click(reg, R.id.register_tv_register);
        assertEquals("请输入6-12位字母和数字等组合密码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.aginpwd_code, "abc124");
        click(reg, R.id.register_tv_register);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.pwd_code, "abc124");
        // Appending a digit turns the real code into a wrong one.
        type(reg, R.id.register_et_code, code + "9");
        click(reg, R.id.register_tv_register);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.register_et_code, code);
        click(reg, R.id.register_tv_register);
        // Success moves to RegisterSuccessActivity, whose login button starts LoginActivity. The
        // new mobile number and password then log in.
        RegisterSuccessActivity done = next(reg);
        click(done, R.id.register_success_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logIn("13700137000", "abc124"));
    }

    @Test
    public void registerWithEmailAndEmailCodeThenLogIn() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Switches the form to email mode, after which the same phone field takes the address. A
        // malformed address such as new.example.com is refused before a code is sent.
        click(reg, R.id.register_email_tv);
        type(reg, R.id.register_et_phone, "new.example.com");
        click(reg, R.id.register_send_msg);
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_et_phone, "new@example.com");
        click(reg, R.id.register_send_msg);
        assertEquals("发送邮箱验证码成功", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_et_code, AppRunner.BACKEND.code("new@example.com"));
        type(reg, R.id.pwd_code, "mail123");
        type(reg, R.id.aginpwd_code, "mail123");
        click(reg, R.id.register_tv_register);
        assertTrue(next(reg) instanceof RegisterSuccessActivity);
        assertTrue(logIn("new@example.com", "mail123"));
    }

    @Test
    public void resetForgottenPasswordBySms() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_retrieve).performClick();
        ForgotPasswordActivity forgot = next(login);
        // An unregistered number is refused on the first screen. A registered one moves on to
        // RetrievePasswordActivity with the number carried over.
        type(forgot, R.id.phone, "13700000000");
        click(forgot, R.id.save);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.phone, "13900139000");
        click(forgot, R.id.save);
        RetrievePasswordActivity retrieve = next(forgot);
        assertEquals("13900139000", text(retrieve, R.id.phone));
        String code = AppRunner.BACKEND.code("13900139000");
        type(retrieve, R.id.sms_et, code + "9");
        click(retrieve, R.id.save);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.sms_et, code);
        click(retrieve, R.id.save);

        RetrievePasswordDoneActivity done = next(retrieve);
        // The new password and its confirmation must match before anything is saved.
        type(done, R.id.password, "new5678");
        type(done, R.id.password_confirm, "new5679");
        click(done, R.id.save);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(done, R.id.password_confirm, "new5678");
        click(done, R.id.save);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Success returns to LoginActivity with exactly FLAG_ACTIVITY_CLEAR_TOP, because getFlags
        // is compared as a whole. Afterwards the old password fails and the new one logs in.
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertFalse(logIn("13900139000", "test5678"));
        assertTrue(logIn("13900139000", "new5678"));
    }

    @Test
    public void logOutAfterConfirmingClearsTheAccountAndGatesCartAndMine() {
        Screen.logIn();
        Screen.open(DetailActivity.class, new Intent().putExtra("item_uid", "p1")); // viewed by the first customer
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", HomeFragment.TAG)).setup().get();
        click(mine, R.id.navigation_mine);
        // The same list view is read again at the end, after logging out and back in.
        RecyclerView history = mine.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG).getView().findViewById(R.id.cycler_view);
        assertEquals(3, history.getAdapter().getItemCount()); // header, title and p1
        mine.findViewById(R.id.mine_setting).performClick();
        SettingActivity setting = next(mine);
        setting.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation first: method_one dismisses the dialog and keeps the
        // session, while method_two logs out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗？", ((TextView) dialog.findViewById(R.id.pay_type_label)).getText().toString());
        dialog.findViewById(R.id.method_one).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserDataCenter.isLogin());

        setting.findViewById(R.id.logout).performClick();
        // Confirming clears the token to empty, the user info to null, the cart count to 0 and the
        // local product history, then moves to LoginActivity.
        dialog.findViewById(R.id.method_two).performClick();
        LoginActivity login = next(setting);
        assertFalse(UserDataCenter.isLogin());
        assertEquals("", UserDataCenter.getToken());
        assertEquals(null, UserDataCenter.getUserInfoModel());
        assertEquals(0, DataUtil.getCartNum(setting));
        assertTrue(DataHelper.getProductHistorys(setting).isEmpty());

        // A fresh main screen now sends both the cart tap and the Mine tap to login, each tagged
        // with its own fragment's TAG as loginContext.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", HomeFragment.TAG)).setup().get();
        main.findViewById(R.id.navigation_cart).performClick();
        assertEquals(CartFragment.TAG, shadowOf(main).getNextStartedActivity().getStringExtra("loginContext"));
        main.findViewById(R.id.navigation_mine).performClick();
        assertEquals(MineFragment.TAG, shadowOf(main).getNextStartedActivity().getStringExtra("loginContext"));

        // This logs in again on the login screen left over from logout, then reopens Mine on the
        // first main screen. The history now counts 2, header and title only, with no p1 row.
        type(login, R.id.login_et_phone, "13900139000");
        type(login, R.id.login_et_password, "test5678");
        click(login, R.id.login_tv_login);
        assertTrue(login.isFinishing());
        click(mine, R.id.navigation_mine);
        assertEquals(2, history.getAdapter().getItemCount()); // header and title: none of p1
    }

    @Test
    public void aForgottenSessionLogsInAgainAndTheScreenGetsItsData() {
        Screen.logIn();
        String token = UserDataCenter.getToken();
        // The reset after logging in makes the session forgotten: the client keeps its token while
        // the backend starts over.
        AppRunner.BACKEND.reset();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        Screen.settle();
        // The profile still gets its data and the stored token has changed, so the screen logged
        // in again instead of failing.
        assertEquals("小林", text(info, R.id.tv_nickname));
        assertNotEquals(token, UserDataCenter.getToken());
    }
}
