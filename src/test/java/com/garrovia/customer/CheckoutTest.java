package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.GoPayActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Activity.UnshowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order confirmation and checkout. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CheckoutTest {
    @Before
    public void reset() throws ReflectiveOperationException {
        new CartTest().reset();
    }

    /** Builds the activity the screen started last (for a result too) and lets it load. */
    static Activity next(Activity from) {
        return Screen.next(from);
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    static void back(Activity to, Activity from) {
        // Robolectric matches from.getIntent() against the intents that to started for a result
        // and calls to's onActivityResult. So from must have been built from that very intent.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Screen.settle();
    }

    /** Confirms the cart lines with these names through the cart's 去结算. */
    static Activity fromCart(String... names) {
        MainActivity main = CartTest.cart();
        // Lines are checked in the given order; the pay tap then starts the order confirmation,
        // which next builds.
        for (String n : names) CartTest.click(CartTest.row(main, n), R.id.check_box);
        main.findViewById(R.id.tv_go_to_pay).performClick();
        return next(main);
    }

    /** 立即购买 on a product's detail page (extras: product_type, promotion), then confirms the spec sheet. */
    static Activity buyNow(String uid, int button, boolean area, String... extras) {
        Intent intent = new Intent().putExtra("item_uid", uid);
        // Extras come in key, value pairs; an odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        Activity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Screen.settle();
        // The group-buy button (collage) goes on without the spec sheet. Any other button goes
        // through sku with quantity 1.
        if (button == R.id.collage) d.findViewById(button).performClick();
        else CartTest.sku(d, button, "1", area);
        return d;
    }

    static String total(Activity o) {
        // For example, ￥79.00 and (已优惠￥0.00) join to ￥79.00(已优惠￥0.00).
        return CartTest.text(o, R.id.sum_pay_value) + CartTest.text(o, R.id.total_coupon_value);
    }

    /** Asserts each text shows whole on the screen, on one line but for the address (real text sizes: NATIVE graphics). */
    static void reads(Activity o, int... ids) {
        for (int id : ids) {
            TextView t = o.findViewById(id);
            // Text fits when its laid-out height is within the view's height less top and bottom
            // padding. A failure message shows the text and the view's size. Only the address
            // field may wrap.
            assertTrue(t.getText() + " " + t.getWidth() + "x" + t.getHeight(), t.getWidth() > 0
                    && t.getLayout().getHeight() <= t.getHeight() - t.getTotalPaddingTop() - t.getTotalPaddingBottom()
                    && (t.getLineCount() == 1 || id == R.id.default_cart_area));
        }
    }

    static String pay(Activity o) {
        o.findViewById(R.id.cart_order_go_pay).performClick();
        Screen.settle();
        // The newest toast is how most order checks report their outcome.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens a promotion/coupon sheet from a footer row, picks the entry and confirms. */
    static void choose(Activity o, int row, int entry) {
        o.findViewById(row).performClick();
        Screen.settle();
        View sheet = o.findViewById(R.id.detail_sheet_fragment);
        ((RecyclerView) sheet.findViewById(R.id.promotion_recycler_view)).getChildAt(entry).performClick();
        sheet.findViewById(R.id.ok).performClick();
        Screen.settle();
    }

    static void logIn(String mobile, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_et_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_tv_login).performClick();
        Screen.settle();
    }

    /** The newest unpaid order's detail screen, opened from the order list. */
    static Activity newestUnpaidOrder() {
        // order_type 1 opens the unpaid list; its first row is taken as the newest order.
        Activity list = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("order_type", "1")).setup().get();
        Screen.settle();
        ((RecyclerView) list.findViewById(R.id.item_recycler_view)).getChildAt(0).performClick();
        return next(list);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyNowOpensThePaymentForTheNewOrder() {
        Screen.logIn();
        // p3 costs ￥79.00 with no discount. The agreement box is ticked before paying, and the
        // payment screen carries the same amount. NATIVE graphics gives reads() real text
        // measurements.
        Activity o = next(buyNow("p3", R.id.buy, true));
        assertEquals("￥79.00(已优惠￥0.00)", total(o));
        reads(o, R.id.default_cart_name, R.id.default_cart_phone, R.id.default_cart_area, R.id.sum_pay_value);
        o.findViewById(R.id.footer_order_agreement).performClick();
        pay(o);
        Activity pay = next(o);
        assertTrue(pay instanceof GoPayActivity);
        assertEquals("￥79.00", CartTest.text(pay, R.id.cart_order_text_count));
    }

    @Test
    public void placingTheCartOrderEmptiesThoseLinesAndListsItUnpaid() {
        Screen.logIn();
        // Phone and four-piece set total ￥2258.00, so the set is ￥259.00. Ordering removes only
        // those lines: the charger line stays, and the new order is listed unpaid.
        Activity o = fromCart("极光X1 智能手机", "暖居纯棉四件套");
        assertEquals("￥2258.00(已优惠￥0.00)", total(o));
        pay(o);
        assertEquals("￥2258.00", CartTest.text(next(o), R.id.cart_order_text_count));
        MainActivity cart = CartTest.cart();
        assertTrue(CartTest.row(cart, "极光X1 智能手机") == null);
        assertTrue(CartTest.row(cart, "极光65W氮化镓快充") != null);
        assertEquals("待付款", CartTest.text(newestUnpaidOrder(), R.id.order_status));
    }

    @Test
    public void bookAServiceForAChosenDay() {
        Screen.logIn();
        Activity o = next(buyNow("p12", R.id.bespoke, false));
        o.findViewById(R.id.footer_order_agreement).performClick();
        // With no service time set, the order is refused. Accepting the date picker as offered
        // gives tomorrow, computed here as now plus 86400000 ms (24 h) in the default time zone.
        // After a successful booking, the started screen lists the service as awaiting review.
        assertEquals("请选择预约服务时间", pay(o));
        o.findViewById(R.id.bespoke_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        assertEquals(day, CartTest.text(o, R.id.bespoke_time_value));
        assertEquals("预约申请成功", pay(o));
        Activity list = next(o);
        assertEquals("家庭深度保洁(3小时)", CartTest.text(list, R.id.order_item_name));
        assertEquals("待审核", CartTest.text(list, R.id.order_store_status));
    }

    @Test
    public void redeemAPointsProductForPointsAndCash() {
        Screen.logIn();
        Intent intent = new Intent().putExtra("item_uid", "p10").putExtra("product_type", "102");
        Activity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Screen.settle();
        ((ViewGroup) d.findViewById(R.id.tfl_jf_flow)).getChildAt(1).performClick();
        CartTest.sku(d, R.id.jf_buy, "1", false);
        Activity o = next(d);
        assertEquals("￥10.00", CartTest.text(o, R.id.tv_price));
        pay(o);
        assertEquals("￥22.00", CartTest.text(next(o), R.id.cart_order_text_count));
    }

    @Test
    public void startAGroupBuyOnlyWhileItRuns() {
        Screen.logIn();
        // gp1 is running, so the group buy is ordered at ￥199.00. gp3 is not, so the detail page
        // only toasts and nothing is bought.
        Activity d = buyNow("p6", R.id.collage, false, "product_type", "101", "promotion_item_uid", "gp1");
        Activity o = next(d);
        assertEquals("￥199.00", CartTest.text(o, R.id.tv_price));
        pay(o);
        assertEquals("￥199.00", CartTest.text(next(o), R.id.cart_order_text_count));
        buyNow("p7", R.id.collage, false, "product_type", "101", "promotion_item_uid", "gp3");
        assertEquals("活动未开始或已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTheFirstAddressAtCheckout() {
        // This account has no address yet, so paying is refused with the area message. The
        // empty-address row opens the editor, the province picker is confirmed as offered, and the
        // title bar's right button saves. back then hands the new address to the confirmation
        // screen, which can now pay.
        logIn("13900139000", "test5678");
        Activity o = next(buyNow("p3", R.id.buy, true));
        o.findViewById(R.id.footer_order_agreement).performClick();
        assertEquals("所选收货地址区域该订单不可结算,请重新选择", pay(o));
        o.findViewById(R.id.null_address).performClick();
        Activity edit = next(o);
        ((TextView) edit.findViewById(R.id.address_manage_people_text)).setText("王青");
        ((TextView) edit.findViewById(R.id.address_manage_phone_text)).setText("13900139000");
        edit.findViewById(R.id.address_manage_province_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ((TextView) edit.findViewById(R.id.address_manage_address)).setText("中山路1号3单元");
        ((com.garrovia.sdk.View.TitleBar) edit.findViewById(R.id.title_address_edit)).getDefaultRight().performClick();
        Screen.settle();
        back(o, edit);
        assertEquals("收货人：王青", CartTest.text(o, R.id.default_cart_name));
        o.findViewById(R.id.footer_order_agreement).performClick();
        pay(o);
        assertTrue(next(o) instanceof GoPayActivity);
    }

    @Test
    public void itemAndStorePromotionsLowerTheTotal() {
        Screen.logIn();
        Activity o = fromCart("极光X1 智能手机");
        // Item coupon first: ￥1999.00 minus ￥50.00 is ￥1949.00. The store activity's first entry
        // takes ￥20.00 more, giving ￥1929.00 with ￥70.00 off in all.
        choose(o, R.id.product_item_coupon, 0);
        assertEquals("￥1949.00(已优惠￥50.00)", total(o));
        choose(o, R.id.store_act, 0);
        assertEquals("全店满199减20", CartTest.text(o, R.id.store_act_value));
        assertEquals("￥1929.00(已优惠￥70.00)", total(o));
    }

    @Test
    public void storeAndPlatformCouponsLowerTheTotal() {
        Screen.logIn();
        Activity o = fromCart("极光X1 智能手机");
        // Store coupon ￥50.00 plus the platform coupon in entry 1 at ￥20.00 takes ￥1999.00 to
        // ￥1929.00. For the cup alone no platform coupon is offered, so that row only toasts.
        choose(o, R.id.coupon_act, 0);
        assertEquals("极光满500减50", CartTest.text(o, R.id.coupon_act_value));
        choose(o, R.id.platform_coupon_act, 1);
        assertEquals("平台新人券20元", CartTest.text(o, R.id.platform_coupon_act_value));
        assertEquals("￥1929.00(已优惠￥70.00)", total(o));

        Activity small = fromCart("青禾不锈钢保温杯500ml");
        small.findViewById(R.id.platform_coupon_act).performClick();
        assertEquals("没有可用的平台优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyAnOfflineCouponCodeThenItApplies() {
        Screen.logIn();
        Activity o = fromCart("极光X1 智能手机");
        o.findViewById(R.id.coupon_num_value).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView code = dialog.findViewById(R.id.et_coupon_num);
        dialog.findViewById(R.id.ver_btn).performClick();
        assertEquals("请输入优惠券编号", ShadowToast.getTextOfLatestToast());
        code.setText("XX0000");
        dialog.findViewById(R.id.ver_btn).performClick();
        Screen.settle();
        assertEquals("优惠券不存在、已使用、已过期或未达到使用金额", ShadowToast.getTextOfLatestToast());
        code.setText("XX8888");
        dialog.findViewById(R.id.ver_btn).performClick();
        Screen.settle();
        assertEquals("￥1969.00(已优惠￥30.00)", total(o));
    }

    @Test
    public void aCompanyInvoiceNeedsItsNameAndGoesWithTheOrder() {
        Screen.logIn();
        Activity o = fromCart("极光X1 智能手机");
        o.findViewById(R.id.invoice_type).performClick();
        Activity invoice = next(o);
        // The first rb_units in the activity's tree is not shown, so the test clicks the one
        // inside the list. Confirming without a company name toasts. With the name typed and the
        // box ticked, the result returns as the invoice type, and the order keeps the company as
        // its receipt name.
        assertFalse(invoice.findViewById(R.id.rb_units).isShown());
        RecyclerView list = invoice.findViewById(R.id.invoice_recycler_view);
        list.findViewById(R.id.rb_units).performClick();
        Screen.settle();
        invoice.findViewById(R.id.bottom).performClick();
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        ((TextView) list.findViewById(R.id.et_units_name)).setText("青禾科技有限公司");
        list.findViewById(R.id.check_box).performClick();
        invoice.findViewById(R.id.bottom).performClick();
        back(o, invoice);
        assertEquals("单位-商品明细", CartTest.text(o, R.id.invoice_type_value));
        pay(o);
        assertEquals("单位 青禾科技有限公司", CartTest.text(newestUnpaidOrder(), R.id.receipt_name));
    }

    @Test
    public void orderOptionsAgreementNoteAndOfflinePayment() {
        Screen.logIn();
        Activity o = next(buyNow("p3", R.id.buy, true));
        // The agreement link opens a WebView loaded through loadDataWithBaseURL, whose data holds
        // the agreement text. Paying before ticking the box is refused.
        o.findViewById(R.id.tv_footer_order_agreement_next).performClick();
        WebView agreement = next(o).findViewById(R.id.order_agreement_web_view);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("平台购物协议"));
        assertEquals("请同意协议再下单", pay(o));
        // The note goes in through an input connection, as a keyboard would commit it, rather than
        // through setText.
        o.findViewById(R.id.order_note).onCreateInputConnection(new EditorInfo()).commitText("请放门口", 1);
        o.findViewById(R.id.order_anonymity).performClick();
        // Anonymity and offline payment are chosen. The order then leads to the order list instead
        // of a payment screen, and the note shows on the order's detail.
        o.findViewById(R.id.rb_order_under_line).performClick();
        o.findViewById(R.id.footer_order_agreement).performClick();
        assertEquals("下单成功，请及时完成线下付款", pay(o));
        assertTrue(next(o) instanceof MyOrderActivity);
        Activity detail = newestUnpaidOrder();
        assertEquals("请放门口", CartTest.text(detail, R.id.words_content));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theItemsAnAddressCannotReceiveAreListedAndBlockTheOrder() {
        Screen.logIn();
        Activity o = fromCart("极光X1 智能手机", "暖居纯棉四件套");
        // The third address in the picker (child 2) is chosen. It cannot receive one of the two
        // items, so paying is refused, the footer counts 1 such item, and that item's screen lists
        // the four-piece set.
        o.findViewById(R.id.address_layout).performClick();
        Activity pick = next(o);
        ((RecyclerView) pick.findViewById(R.id.address_recycler)).getChildAt(2).findViewById(R.id.goto_detail).performClick();
        Screen.settle();
        back(o, pick);
        assertEquals("收货人：李敏", CartTest.text(o, R.id.default_cart_name));
        reads(o, R.id.default_cart_name, R.id.default_cart_area);
        assertEquals("所选收货地址区域该订单不可结算,请重新选择", pay(o));
        assertEquals("1件", CartTest.text(o, R.id.store_unshow_value));
        o.findViewById(R.id.store_unshow).performClick();
        Activity unshow = next(o);
        assertTrue(unshow instanceof UnshowActivity);
        assertEquals("暖居纯棉四件套", CartTest.text(unshow, R.id.tv_intro));
    }
}
