/*
 * Robolectric tests for the product detail screen and the screens it starts. They cover product
 * states, points and group-buy pricing, reviews, the spec sheet, delivery areas, promotions,
 * favourites, sharing, questions, the store chat page and bundles. Each screen opened through
 * start is recorded in OPENED, so the @After hook can unregister any that are still on the default
 * EventBus. The backend is reset before each test. Navigation is followed by taking the next
 * started intent from shadowOf and building that screen through next. Helpers read texts, bind
 * list rows off screen and collect what a view shows.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Activity.AirLineActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.OrderActivity;
import com.garrovia.customer.Activity.ProductConsultActivity;
import com.garrovia.customer.Activity.ProductConsultSubmitActivity;
import com.garrovia.customer.Activity.ShareQRActivity;
import com.garrovia.customer.Activity.ShowBigPictureActivity;
import com.garrovia.customer.Fragment.FreedomCombination.FreeDomCombinationFragment;
import com.garrovia.customer.Fragment.ShopCart.CartFragment;
import com.garrovia.sdk.View.wheel.WheelView;
import com.garrovia.sdk.dataprovider.DataHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The product detail page and what it leads to. */
@RunWith(AppRunner.class)
public class DetailTest {

    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    /**
     * OPENED is static, so close must clear it after each test; otherwise entries would pile up
     * and be visited again by every later test.
     */
    private static final List<Activity> OPENED = new ArrayList<>();

    /** Screens left open would still answer the log-in events of later tests. */
    @After
    public void close() {
        // isRegistered is checked first, so screens that never subscribed, or already
        // unsubscribed, are skipped instead of being passed to unregister.
        for (Activity a : OPENED) if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        OPENED.clear();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views exist before settle lets pending work finish.
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        OPENED.add(a);
        Screen.settle();
        return a;
    }

    static DetailActivity open(String id, String type, String promotion) {
        DetailActivity a = start(DetailActivity.class, new Intent().putExtra("item_uid", id)
                .putExtra("product_type", type).putExtra("promotion_item_uid", promotion));
        // Robolectric reports no focused view unless told; the spec sheet hides the keyboard from it
        shadowOf(a).setCurrentFocus(a.getWindow().getDecorView());
        return a;
    }

    static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once. If nothing was started, the null intent fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component name and built with that same intent, so
        // the new screen receives the extras it was started with.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String shows(View root) {
        return Screen.describe(root);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Screen.settle();
    }

    /** The list's row at pos, bound as the list shows it. */
    static View row(RecyclerView list, int pos) {
        // This creates and binds a fresh view holder instead of reading laid-out children, so rows
        // beyond the visible area can be read. The returned view is not attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(h, pos);
        return h.itemView;
    }

    static View row(RecyclerView list, int pos, int id) {
        return row(list, pos).findViewById(id);
    }

    /** What every row of the list shows. */
    static String rows(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        // Row descriptions are joined with no separator, so a contains check can match text that
        // spans two rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) all.append(shows(row(list, i)));
        return all.toString();
    }

    static MainActivity cart() {
        // Builds a new main screen on the cart tab, recorded in OPENED like the others, so tests
        // can read the cart after an add.
        return start(MainActivity.class, new Intent().putExtra("tag", CartFragment.TAG));
    }

    static String toast() {
        // Only the most recent toast is available, so each check must come straight after the
        // action that raised it.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void viewAProductWithItsFlashSaleStoreAndHistory() throws Exception {
        // Opening p2 also puts it first in the local browsing history, which is read back through
        // DataHelper.
        DetailActivity a = open("p2", null, null);
        assertEquals("极光蓝牙耳机 Pro", text(a, R.id.product_title));
        assertEquals("¥ 199.00", text(a, R.id.detail_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sepical_layout).getVisibility());
        assertEquals("仅剩50件", text(a, R.id.product_count_stoke));
        assertEquals("极光数码旗舰店", text(a, R.id.store_name));
        assertTrue(shows(a.findViewById(R.id.auth_flowlayout)).contains("七天无理由退货"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.go_to_consult).getVisibility());
        assertEquals("p2", DataHelper.getProductHistorys(a).get(0).getProductId());
    }

    @Test
    public void deletedOffShelfSoldOutAndServiceProductsShowTheirState() throws Exception {
        // Each product id is seeded in a different state. Deleted and off-shelf products show a
        // no-goods message. The sold-out product keeps its add-to-cart button but disables it. The
        // service product hides that button and shows a booking button instead.
        assertEquals("商品已删除", text(open("p15", null, null), R.id.detail_no_good_text));
        assertEquals("商品已下架", text(open("p5", null, null), R.id.detail_no_good_text));
        DetailActivity soldOut = open("p9", null, null);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.sellout).getVisibility());
        assertFalse(soldOut.findViewById(R.id.addcart).isEnabled());
        DetailActivity service = open("p12", null, null);
        assertEquals(View.VISIBLE, service.findViewById(R.id.bespoke).getVisibility());
        assertEquals(View.GONE, service.findViewById(R.id.addcart).getVisibility());
    }

    @Test
    public void pointsProductOffersPointsExchangeAtTheChosenPrice() throws Exception {
        Screen.logIn();
        // The type 102 passed at open comes back unchanged as the order intent's buy_type.
        DetailActivity a = open("p10", "102", null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.jf_buy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.addcart).getVisibility());
        ViewGroup tags = a.findViewById(R.id.tfl_jf_flow);
        // Tag 1 pairs 300 points with ¥10.00. Choosing it before opening the sheet sets the
        // sheet's price, and the order intent carries the points as a string extra.
        assertEquals("300 ¥10.00", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();
        click(a, R.id.jf_buy);
        assertEquals("10.00", text(a, R.id.sku_price));
        deliverTo(a, 0);
        click(a, R.id.sku_confirm);
        // The order screen is never built; only its intent is read, so its extras can be checked.
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("300", order.getStringExtra("integral"));
        assertEquals(102, order.getIntExtra("buy_type", 0));
    }

    @Test
    public void groupBuyProductShowsGroupPriceAndOpenGroups() throws Exception {
        // Opened with a type and a promotion id, p6 shows a group price and a single-purchase
        // price, a countdown label and two open groups. Joining a group before log-in only shows a
        // toast.
        DetailActivity a = open("p6", "101", "gp1");
        assertEquals("¥ 199.00\n拼团价", text(a, R.id.collage));
        assertEquals("¥ 259.00\n单独购买", text(a, R.id.buy));
        assertEquals("距离结束还剩", text(a, R.id.tv_good_detail_until));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_good_detail_tg)).getAdapter().getItemCount());
        click(a, R.id.collage);
        assertEquals("您还未登录,不能操作", toast());
    }

    @Test
    public void readReviewsByKindAndOpenTheirPictures() throws Exception {
        DetailActivity a = open("p1", null, null);
        // There are four reviews in all. The bad filter leaves one and the with-photo filter
        // leaves two, and the first row's first picture opens the picture viewer at 1/1.
        assertEquals("全部(4)", text(a, R.id.comment_all));
        RecyclerView list = a.findViewById(R.id.comment_cycler_view);
        click(a, R.id.comment_bad);
        assertEquals(1, list.getAdapter().getItemCount());
        click(a, R.id.comment_photo);
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0, R.id.pc_iv_picture1).performClick();
        Activity pictures = next(a);
        assertTrue(pictures instanceof ShowBigPictureActivity);
        assertEquals("1/1", text(pictures, R.id.big_picture_index));
    }

    static RecyclerView sku(DetailActivity a) {
        return a.findViewById(R.id.sku_recycler_view);
    }

    /** Picks a place on the sheet's address wheels, as a user turns them, and confirms. */
    static void deliverTo(DetailActivity a, int province) {
        // The address picker is the last row of the spec sheet, so its index is the item count
        // minus one.
        row(sku(a), sku(a).getAdapter().getItemCount() - 1, R.id.relative_get_address).performClick();
        // The latest dialog is the wheel dialog that this click has just opened.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(province);
        wheels.findViewById(R.id.btn_ok).performClick();
        Screen.settle();
    }

    @Test
    public void chosenSpecAndQuantityGoToTheCartAndStockLimitsThem() throws Exception {
        Screen.logIn();
        DetailActivity a = open("p1", null, null);
        click(a, R.id.addcart);
        assertTrue(a.findViewById(R.id.sku_confirm).isShown());
        // The sheet opens on the default spec. Choosing colour 1 alone gives a combination with no
        // stock, so confirm reads 库存不足 and is disabled. Choosing capacity 1 as well brings confirm
        // back.
        assertEquals("曜石黑 128G", text(a, R.id.sku_selected));
        RecyclerView sheet = sku(a);
        ViewGroup colours = (ViewGroup) row(sheet, 0, R.id.attr_brick);
        colours.getChildAt(1).performClick();
        Screen.settle();
        assertEquals("库存不足", text(a, R.id.sku_confirm));
        assertFalse(a.findViewById(R.id.sku_confirm).isEnabled());
        ((ViewGroup) row(sheet, 1, R.id.attr_brick)).getChildAt(1).performClick();
        Screen.settle();
        assertEquals("冰川白 256G", text(a, R.id.sku_selected));
        assertEquals("确定", text(a, R.id.sku_confirm));
        // Confirming without an address is refused. After province 0 is chosen the add succeeds
        // and the cart badge reads 7.
        click(a, R.id.sku_confirm);
        assertEquals("请选择配送地址", toast());
        deliverTo(a, 0);
        click(a, R.id.sku_confirm);
        assertEquals("加入购物车成功", toast());
        assertEquals("7", text(a, R.id.cart_num));
        // The added line appears in a newly opened cart, showing the chosen spec text.
        assertTrue(rows((RecyclerView) cart().findViewById(R.id.recyclerView)).contains("冰川白;容量:256G"));
    }

    @Test
    public void backClosesTheOpenSpecSheetFirst() {
        Screen.logIn();
        DetailActivity a = open("p1", null, null);
        click(a, R.id.addcart);
        assertTrue(a.findViewById(R.id.sku_confirm).isShown());
        // Back is sent straight to onKeyDown. It closes the sheet, which removes the confirm
        // button from the hierarchy, while the activity keeps running.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screen.settle();
        assertFalse(a.isFinishing());
        assertNull(a.findViewById(R.id.sku_confirm));
    }

    @Test
    public void plusOnAnEmptiedQuantityCountsFromNought() throws Exception {
        DetailActivity a = open("p1", null, null);
        click(a, R.id.addcart);
        EditText quantity = a.findViewById(R.id.sku_number);
        // An emptied quantity field is treated as zero, so plus gives 1 instead of failing to
        // parse.
        quantity.setText("");
        click(a, R.id.sku_plus);
        assertEquals("1", quantity.getText().toString());
    }

    @Test
    public void deliveryToTheChosenAreaIsCheckedAgainstTheStore() throws Exception {
        DetailActivity a = open("p6", null, null);
        click(a, R.id.addcart);
        // Province 3 lies outside p6's delivery area. The hint reports it cannot be delivered, and
        // confirm treats the address as unset. Province 0 clears the hint, and with no log-in the
        // next confirm starts LoginActivity.
        deliverTo(a, 3);
        View last = row(sku(a), sku(a).getAdapter().getItemCount() - 1, R.id.get_address_hint_isservice_tv);
        assertEquals("该商品在此区域内不可送达", ((TextView) last).getText().toString());
        click(a, R.id.sku_confirm);
        assertEquals("请选择配送地址", toast());
        deliverTo(a, 0);
        last = row(sku(a), sku(a).getAdapter().getItemCount() - 1, R.id.get_address_hint_isservice_tv);
        assertEquals("", ((TextView) last).getText().toString());
        click(a, R.id.sku_confirm);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productAndStorePromotionsOpenTheirLists() throws Exception {
        Screen.logIn();
        DetailActivity a = open("p1", null, null);
        click(a, R.id.relative_product_promotion);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.promotion_recyclerview)).getAdapter().getItemCount());
        // The product promotion sheet is hidden before the store sheet opens, because both lists
        // use the same view id.
        a.topFragment.hideProductPromotionFragemtnt();
        click(a, R.id.linear_store_promotion);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.promotion_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void theOpenPromotionSheetAndTheCombinationsOutliveARecreation() {
        Screen.logIn();
        // The screen is built through a controller so recreate can be called. The recreated
        // activity is a new instance, so it is added to OPENED by hand because start was not used.
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("item_uid", "p1")).setup();
        Screen.settle();
        click(c.get(), R.id.linear_store_promotion);
        c.recreate();
        OPENED.add(c.get());
        Screen.settle();
        // After recreation, the store promotion sheet is found by its fragment tag and still lists
        // two promotions.
        View sheet = c.get().getSupportFragmentManager().findFragmentByTag("store_promotion").getView();
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.promotion_recyclerview)).getAdapter().getItemCount());
        int combinationRows = 0;
        // Combination rows are summed over every FreeDomCombinationFragment the manager holds. The
        // total must be 1, so a duplicate fragment left by recreation that has its own rows would
        // fail the check.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FreeDomCombinationFragment) {
                combinationRows += ((RecyclerView) f.getView().findViewById(R.id.combination_cycler_view))
                        .getAdapter().getItemCount();
            }
        }
        assertEquals(1, combinationRows);
    }

    @Test
    public void favouriteAfterLoggingInThenUnfavourite() throws Exception {
        DetailActivity a = open("p2", null, null);
        click(a, R.id.collect_product);
        // Favouriting while logged out starts LoginActivity with a loginContext that names the
        // action. Logging in with that intent completes the favourite on the same screen, and
        // reopening p2 shows that the backend kept it.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals("detail-collect_product", login.getStringExtra("loginContext"));
        Screen.logIn(login);
        Screen.settle();
        assertEquals("已收藏", text(a, R.id.collect_product));
        assertEquals("已收藏", text(open("p2", null, null), R.id.collect_product));
        click(a, R.id.collect_product);
        assertEquals("收藏", text(a, R.id.collect_product));
        assertEquals("收藏", text(open("p2", null, null), R.id.collect_product));
    }

    @Test
    public void unfavouriteAndFavouriteTheStoreFromItsCard() throws Exception {
        Screen.logIn();
        DetailActivity a = open("p6", null, null);
        // Store p6 starts out favourited. The live button and a newly opened screen word each
        // state differently, so both texts are checked after each toggle.
        assertEquals("取消收藏", text(a, R.id.collect_store));
        click(a, R.id.collect_store);
        assertEquals("收藏", text(a, R.id.collect_store));
        assertEquals("收藏店铺", text(open("p6", null, null), R.id.collect_store));
        click(a, R.id.collect_store);
        assertEquals("已收藏", text(a, R.id.collect_store));
        assertEquals("取消收藏", text(open("p6", null, null), R.id.collect_store));
    }

    @Test
    public void shareToAnInstalledClientCopyTheLinkAndShowItsQrCode() throws Exception {
        DetailActivity a = open("p1", null, null);
        // Sharing needs log-in first. The share dialog then requires the client package to be
        // installed, so registering a PackageInfo with that name through the shadow package
        // manager turns the install toast into a success toast.
        click(a, R.id.detail_share_icon);
        assertEquals("您还未登录,不能操作", toast());
        Screen.logIn();
        click(a, R.id.detail_share_icon);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_wechat).performClick();
        assertEquals("请安装微信客户端", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wechat);
        share.findViewById(R.id.share_wechat).performClick();
        assertEquals("分享成功", toast());
        click(a, R.id.detail_share_icon);
        // The dialog is opened again before copying. The copied link carries the product uuid p1a,
        // not the item id p1, followed by a share id made of word characters.
        share.findViewById(R.id.share_copy_link).performClick();
        String link = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.matches(".*/static/JLH5/wxshop/h5/templet/detail/b2b-details.html\\?productUuid=p1a&productShareUuid=\\w+"));
        // The QR option starts ShareQRActivity, whose image view must hold a bitmap.
        share.findViewById(R.id.share_copy_qrcode).performClick();
        Activity qr = next(a);
        assertTrue(qr instanceof ShareQRActivity);
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((ImageView) qr.findViewById(R.id.product_qr)).getDrawable()).getBitmap());
    }

    @Test
    public void askTheStoreAQuestionAndSeeItListed() throws Exception {
        Screen.logIn();
        DetailActivity a = open("p2", null, null);
        click(a, R.id.go_to_consult);
        Activity form = next(a);
        assertTrue(form instanceof ProductConsultSubmitActivity);
        // A blank title is refused before a blank content. After a valid submit the form starts
        // the question list, which shows the new title once it has settled.
        click(form, R.id.tv_consult_submit);
        assertEquals("请输入咨询主题", toast());
        ((TextView) form.findViewById(R.id.et_consult_submit_title)).setText("续航多久？");
        click(form, R.id.tv_consult_submit);
        assertEquals("请输入咨询内容", toast());
        ((TextView) form.findViewById(R.id.et_consult_submit_content)).setText("开降噪能用几小时？");
        click(form, R.id.tv_consult_submit);
        assertEquals("提交成功", toast());
        Activity list = next(form);
        assertTrue(list instanceof ProductConsultActivity);
        Screen.settle();
        assertTrue(shows(list.getWindow().getDecorView()).contains("续航多久？"));
    }

    @Test
    public void chatWithTheStoreInItsServicePageWhoseLinksOpenScreens() throws Exception {
        Screen.logIn();
        DetailActivity a = open("p1", null, null);
        click(a, R.id.store_service);
        Activity chat = next(a);
        assertTrue(chat instanceof AirLineActivity);
        WebView web = chat.findViewById(R.id.webview);
        // The loaded URL is decoded so its reqParam JSON can be searched. It must carry the user
        // id, the product uuid and the shop id.
        String url = java.net.URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "utf-8");
        assertTrue(url, url.contains("/static/wxshop/h5/templet/service/service-index2.html?reqParam="));
        assertTrue(url, url.contains("\"custId\":\"u1\"") && url.contains("\"prodId\":\"p1a\"") && url.contains("\"shopId\":\"s1\""));
        String page;
        // The page is fetched from the URL as it was loaded, without decoding, and read as UTF-8.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), "utf-8");
        }
        assertTrue(page, page.contains("极光数码旗舰店 在线客服"));
        // The first goToAction argument found in the page is passed by reflection to the
        // JavaScript interface registered as interation, just as the page's script would call it.
        // It must start the detail screen for p1.
        Matcher call = Pattern.compile("interation\\.goToAction\\('(.*?)'\\)").matcher(page);
        assertTrue(page, call.find());
        Object bridge = shadowOf(web).getJavascriptInterface("interation");
        bridge.getClass().getMethod("goToAction", String.class).invoke(bridge, call.group(1));
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals("p1", detail.getStringExtra("item_uid"));
    }

    @Test
    public void buyABundleAfterLoggingInNeedsAPickedItemAndFillsTheCart() throws Exception {
        DetailActivity a = open("p1", null, null);
        click(a, R.id.icon_mine_right);
        Activity bundle = next(a);
        RecyclerView list = bundle.findViewById(R.id.fcb_rv);
        // The first buy on the bundle screen asks for log-in before it checks the selection. Only
        // after logging in with that intent does the missing-selection toast appear. Ticking row 1
        // then makes the button read 购买(2), and buying adds the bundle to the cart.
        click(bundle, R.id.fcb_tv_go_to_pay);
        Screen.logIn(shadowOf(bundle).getNextStartedActivity());
        assertEquals("请选择组合商品", toast());
        row(list, 1, R.id.fc_detail_ckb).performClick();
        assertEquals("购买(2)", text(bundle, R.id.fcb_tv_go_to_pay));
        click(bundle, R.id.fcb_tv_go_to_pay);
        assertEquals("加入购物车成功", toast());
        assertTrue(rows((RecyclerView) cart().findViewById(R.id.recyclerView)).contains("极光蓝牙耳机 Pro"));
    }
}
