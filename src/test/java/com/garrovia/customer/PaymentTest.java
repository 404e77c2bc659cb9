/*
 * Runs the payment flows under Robolectric. Each test resets the shared backend and logs in, then
 * reaches a payment choice from the pay screen, the order list or an order detail. It asserts on
 * the latest toast and on the activity started next. Unless a test adds the PaidAlipay shadow
 * through @Config, every pay call comes back unpaid, so most paths end on the unpaid-order list.
 * WeChat paths call installWeChat first, because without that package the app refuses with a
 * toast. Row and click helpers come from OrdersTest.
 */
package com.garrovia.customer;

import static com.garrovia.customer.OrdersTest.click;
import static com.garrovia.customer.OrdersTest.list;
import static com.garrovia.customer.OrdersTest.orders;
import static com.garrovia.customer.OrdersTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.garrovia.customer.Activity.EvaluateActivity;
import com.garrovia.customer.Activity.GoPayActivity;
import com.garrovia.customer.Activity.MyOrderActivity;
import com.garrovia.customer.Activity.OrderDetailActivity;
import com.garrovia.customer.Activity.PaySuccessActivity;
import com.garrovia.customer.Activity.PayWebViewActivity;
import com.garrovia.customer.Model.EvalutionModel;
import com.garrovia.customer.Model.OrderGoodsModel;
import com.garrovia.customer.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying (every billing stand-in answers unpaid), offline confirmation and the result screen. */
@RunWith(AppRunner.class)
public class PaymentTest {

    /** Test-side hook: Alipay answers paid. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        public String pay(String orderInfo, boolean showPayLoading) {
            return "resultStatus={9000};memo={};result={}";
        }
    }

    @Before
    public void logIn() {
        // The backend must be reset before logging in, so that order states changed by one test do
        // not carry into the next.
        AppRunner.BACKEND.reset();
        Screen.logIn();
    }

    /**
     * Opens the pay screen as though it were started for an order group with a fixed total.
     * paidResultShowsThePaidAmount expects "388.00" back on the success screen. "go1" is payable,
     * while "go3" is refused as not awaiting payment.
     */
    private static GoPayActivity goPay(String orderGroup) {
        return Robolectric.buildActivity(GoPayActivity.class, new Intent()
                .putExtra("total", "388.00").putExtra("orderId", orderGroup)).setup().get();
    }

    /**
     * Registers a package named com.tencent.mm with Robolectric's package manager so the app's
     * check for the WeChat client passes. The package and its ApplicationInfo carry the same name.
     */
    private static void installWeChat() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    @Test
    public void alipayAnswersUnpaidWithItsMessageAndTheUnpaidList() {
        GoPayActivity pay = goPay("go1");
        click(pay.getWindow().getDecorView(), R.id.alipay_layout);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // After the unpaid reply the pay screen moves on to the order list, where the reset
        // backend's two unpaid orders are listed.
        MyOrderActivity unpaid = (MyOrderActivity) Screen.next(pay);
        assertEquals(2, list(unpaid).getAdapter().getItemCount());
    }

    @Test
    public void wechatAnswersUnpaidThroughItsCallbackScreen() {
        installWeChat();
        GoPayActivity pay = goPay("go1");
        click(pay.getWindow().getDecorView(), R.id.weixin_layout);
        // The WeChat reply comes through WXPayEntryActivity. It shows the failure toast, finishes
        // itself and opens the order list with order_type "1".
        WXPayEntryActivity wx = (WXPayEntryActivity) Screen.next(pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        assertEquals("1", ((MyOrderActivity) Screen.next(wx)).getIntent().getStringExtra("order_type"));
    }

    @Test
    public void webCashierOpensForTheOrderWithTheToken() {
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "1"));
        // The right button on row 0 of the unpaid list opens the payment sheet. Choosing
        // hyt_layout and then go_to_pay leads to the web cashier.
        click(row(a, 0), R.id.btn_right);
        click(a.getWindow().getDecorView(), R.id.hyt_layout);
        click(a.getWindow().getDecorView(), R.id.go_to_pay);
        PayWebViewActivity web = (PayWebViewActivity) Screen.next(a);
        // Robolectric never sets a WebView's frame: the height the layout gives it is its measured one
        assertTrue(web.findViewById(R.id.pay_web_view).getMeasuredHeight() > 0);
        String url = shadowOf((WebView) web.findViewById(R.id.pay_web_view)).getLastLoadedUrl();
        // The URL must name the order and carry a non-empty token. "token=&" would mean an empty
        // token followed by another parameter.
        assertTrue(url, url.contains("payOrderId=DD0001") && url.contains("token=") && !url.contains("token=&"));
    }

    @Test
    public void payAnUnpaidOrderLaterFromItsDetail() {
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "1"));
        ((RecyclerView) row(a, 0).findViewById(R.id.item_recycler_view)).getChildAt(0).performClick();
        // Clicking the first item of the row's nested product list opened this detail.
        OrderDetailActivity d = (OrderDetailActivity) Screen.next(a);
        click(d.getWindow().getDecorView(), R.id.btn_right_detail);
        click(d.getWindow().getDecorView(), R.id.go_to_pay);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // After an unpaid reply the detail must still show the awaiting-payment status.
        assertEquals("待付款", OrdersTest.text(d, R.id.order_status));
    }

    @Test
    public void confirmAnOfflinePayment() {
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "1"));
        // Row 1's right button confirms an offline payment. The backend reports it still unpaid,
        // so the list keeps both rows and OrdersTest.tab still reports 3 for tab 2.
        click(row(a, 1), R.id.btn_right);
        assertEquals("支付未完成，订单仍为待付款", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(a).getAdapter().getItemCount());
        assertEquals(3, OrdersTest.tab(a, 2));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidResultRoutesByPayNow() {
        GoPayActivity pay = goPay("go1");
        click(pay.getWindow().getDecorView(), R.id.alipay_layout);
        // With the PaidAlipay shadow the pay screen goes to the success screen. Its order button
        // opens the list with order_type "2".
        PaySuccessActivity done = (PaySuccessActivity) Screen.next(pay);
        click(done.getWindow().getDecorView(), R.id.pay_success_order);
        assertEquals("2", ((MyOrderActivity) Screen.next(done)).getIntent().getStringExtra("order_type"));

        // The second half pays from the unpaid list instead. Both buttons are then clicked on that
        // one success screen, and each check reads the activity it started.
        MyOrderActivity a = orders(new Intent().putExtra("order_type", "1"));
        click(row(a, 0), R.id.btn_right);
        click(a.getWindow().getDecorView(), R.id.go_to_pay);
        done = (PaySuccessActivity) Screen.next(a);
        click(done.getWindow().getDecorView(), R.id.look_order_detail);
        assertEquals("待付款", OrdersTest.text(Screen.next(done), R.id.order_status));
        click(done.getWindow().getDecorView(), R.id.pay_success_evaluation);
        assertTrue(Screen.next(done) instanceof EvaluateActivity);
    }

    @Test
    public void weChatFromTheOrderListLeavesNoLoadingShowing() {
        installWeChat();
        final MyOrderActivity a = orders(new Intent().putExtra("order_type", "1"));
        click(row(a, 0), R.id.btn_right);
        click(a.getWindow().getDecorView(), R.id.weixin_layout);
        // the sheet has slid away before the backend answers
        AppRunner.BACKEND.holdAnswers(new Runnable() {
            @Override
            public void run() {
                a.findViewById(R.id.go_to_pay).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        });
        Screen.settle();
        assertTrue(Screen.next(a) instanceof WXPayEntryActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theEvaluationListShowsEachProduct() {
        // An order holding one goods entry is enough for the evaluation adapter to draw one row.
        // That row's described text must include the goods name.
        OrderGoodsModel goods = new OrderGoodsModel();
        goods.setGoods_name("极光X1 智能手机");
        goods.setPrice("1999.00");
        goods.setQuantity("1");
        EvalutionModel models = new EvalutionModel();
        models.setOrderGoodsModels(new OrderGoodsModel[]{goods});
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("models", models)).setup().get();
        ListView list = a.findViewById(R.id.evaluation_listview);
        assertTrue(Screen.describe(list.getAdapter().getView(0, null, list)).contains("极光X1 智能手机"));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void paidResultShowsThePaidAmount() {
        GoPayActivity pay = goPay("go1");
        click(pay.getWindow().getDecorView(), R.id.alipay_layout);
        assertEquals("388.00", OrdersTest.text(Screen.next(pay), R.id.pay_money));
    }

    @Test
    public void missingWeChatAndAnOrderAlreadyPaidAreRefusedWithTheirMessages() {
        GoPayActivity pay = goPay("go1");
        click(pay.getWindow().getDecorView(), R.id.weixin_layout);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        // When WeChat is missing, nothing is started.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        // "go3" is refused before any pay call with the not-awaiting-payment message.
        click(goPay("go3").getWindow().getDecorView(), R.id.alipay_layout);
        assertEquals("订单不是待付款状态", ShadowToast.getTextOfLatestToast());
    }
}
