/*
 * Tests the promotions page, the group-buy list and its search, group rows on a product detail,
 * and joining a group through to the pay screen. Activity starts are checked two ways: started
 * reads the intent Robolectric recorded without building the target, and CouponTest.next builds
 * the started activity when its content is checked. detail opens a product as group-buy type "101"
 * for a given promotion. It then settles so the group rows have loaded.
 */
package com.garrovia.customer;

import static com.garrovia.customer.CouponTest.next;
import static com.garrovia.customer.CouponTest.row;
import static com.garrovia.customer.CouponTest.rows;
import static com.garrovia.customer.CouponTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garrovia.customer.Activity.AddGroupActivity;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.GoPayActivity;
import com.garrovia.customer.Activity.GroupPurchaseActivity;
import com.garrovia.customer.Activity.LoginActivity;
import com.garrovia.customer.Activity.PromotionActivity;
import com.garrovia.customer.Adapter.AddGroupGuessListAdapter;
import com.garrovia.sdk.DataCenter.Item.Model.AddGroupLikeProductModel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The promotions page, group buys and joining a group. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class PromotionTest {

    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    /**
     * Each call takes the next recorded start off the queue, so calls placed after separate taps
     * check those intents in order.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static Activity detail(String item, String promotion) {
        Activity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("item_uid", item)
                .putExtra("product_type", "101").putExtra("promotion_item_uid", promotion)).setup().get();
        Screen.settle();
        return detail;
    }

    @Test
    public void promotionsPageOpensEachTarget() {
        Activity main = CouponTest.home();
        tap(main.getWindow().getDecorView(), "促销活动");
        Activity promo = next(main);
        assertTrue(promo instanceof PromotionActivity);
        // The page shows five promotion rows. The first featured image opens p1 and the named rows
        // open their own products. A group-buy row sends type "101" along with its promotion id.
        assertEquals(5, rows(promo, R.id.rcv_promotion));
        View root = promo.getWindow().getDecorView();

        promo.findViewById(R.id.iv_promotion_fine_one).performClick();
        assertEquals("p1", started(promo).getStringExtra("item_uid"));
        tap(root, "极光蓝牙耳机 Pro");
        assertEquals("p2", started(promo).getStringExtra("item_uid"));
        tap(root, "暖居纯棉四件套");
        Intent collage = started(promo);
        assertEquals("101", collage.getStringExtra("product_type"));
        assertEquals("gp1", collage.getStringExtra("promotion_item_uid"));
        promo.findViewById(R.id.tv_promotion_collage_more).performClick();
        assertEquals(GroupPurchaseActivity.class.getName(), started(promo).getComponent().getClassName());

        // The store-wide offer opens the detail for p1a, whose loaded title is checked.
        tap(root, "全店满199减20");
        Activity brand = next(promo);
        assertEquals("p1a", brand.getIntent().getStringExtra("item_uid"));
        assertEquals("极光X1 智能手机", ((TextView) brand.findViewById(R.id.product_title)).getText().toString());
    }

    @Test
    public void findAGroupBuyByName() {
        Activity groups = Robolectric.buildActivity(GroupPurchaseActivity.class).setup().get();
        Screen.settle();
        assertEquals(3, rows(groups, R.id.rcv_group_purchase));
        EditText search = groups.findViewById(R.id.et_group_purchase_search);
        // Searching runs on the IME search action, not on each text change. "茶壶" matches no group
        // and "枕" matches one.
        search.setText("茶壶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.settle();
        assertEquals(0, rows(groups, R.id.rcv_group_purchase));
        search.setText("枕");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screen.settle();
        assertEquals(1, rows(groups, R.id.rcv_group_purchase));
        tap(groups.getWindow().getDecorView(), "木森慢回弹记忆棉枕");
        Activity detail = next(groups);
        assertEquals("gp2", detail.getIntent().getStringExtra("promotion_item_uid"));
        assertEquals("木森慢回弹记忆棉枕", ((TextView) detail.findViewById(R.id.product_title)).getText().toString());
        // The detail for gp2 lists two open groups.
        assertEquals(2, rows(detail, R.id.rv_good_detail_tg));
    }

    @Test
    public void anEndedGroupStaysEndedWhenItsRowIsBoundAgain() {
        Activity detail = detail("p6", "gp1");
        RecyclerView groups = detail.findViewById(R.id.rv_good_detail_tg);
        // Moving the main looper 21 hours ahead runs out the countdown of the group in row
        // "137****1234". notifyDataSetChanged together with an explicit measure and layout makes
        // the list bind its rows again, and the ended state must survive that rebind. Row
        // "139****9000" still has time left, so it stays enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(21));
        groups.getAdapter().notifyDataSetChanged();
        groups.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, groups.getMeasuredWidth(), groups.getMeasuredHeight());
        TextView buy = row(groups, "137****1234").findViewById(R.id.tv_good_detail_tg_buy);
        assertEquals("已结束", buy.getText().toString());
        assertFalse(buy.isEnabled());
        assertTrue(row(groups, "139****9000").findViewById(R.id.tv_good_detail_tg_buy).isEnabled());
    }

    @Test
    public void joinAnOpenGroupAndOrder() {
        Activity detail = detail("p6", "gp1");
        row(detail.findViewById(R.id.rv_good_detail_tg), "137****1234").findViewById(R.id.tv_good_detail_tg_buy).performClick();
        // Logged out, joining a group starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), started(detail).getComponent().getClassName());

        Screen.logIn();
        detail = detail("p6", "gp1");
        row(detail.findViewById(R.id.rv_good_detail_tg), "137****1234").findViewById(R.id.tv_good_detail_tg_buy).performClick();
        Activity join = next(detail);
        // The join screen receives the row's group number and shows one place left. Joining leads
        // to an order whose total is ￥199.00, and paying starts the pay screen once the order
        // request has settled.
        assertEquals("G20002", join.getIntent().getStringExtra("grouponNo"));
        assertEquals("仅剩1个名额", ((TextView) join.findViewById(R.id.tv_add_group_member_number)).getText().toString());
        join.findViewById(R.id.tv_add_group_add).performClick();
        Activity order = next(join);
        assertEquals("￥199.00", ((TextView) order.findViewById(R.id.sum_pay_value)).getText().toString());
        order.findViewById(R.id.cart_order_go_pay).performClick();
        Screen.settle();
        assertEquals(GoPayActivity.class.getName(), started(order).getComponent().getClassName());

        // Reopening the join screen with the same intent after ordering shows the group as full,
        // with the join button gone.
        join = Robolectric.buildActivity(AddGroupActivity.class, join.getIntent()).setup().get();
        Screen.settle();
        assertEquals("已满", ((TextView) join.findViewById(R.id.tv_add_group_member_number)).getText().toString());
        assertEquals(View.GONE, join.findViewById(R.id.tv_add_group_add).getVisibility());

        // The guess adapter is built directly around one liked product. Clicking its bound row
        // opens that product's detail by its SKU number.
        AddGroupGuessListAdapter guess = new AddGroupGuessListAdapter(join, null);
        AddGroupLikeProductModel liked = new AddGroupLikeProductModel();
        liked.setSkuNo("p8a");
        guess.setModels(new AddGroupLikeProductModel[]{liked});
        RecyclerView.ViewHolder holder = guess.createViewHolder((RecyclerView) join.findViewById(R.id.rv_add_group_guess), 0);
        guess.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals("p8a", started(join).getStringExtra("item_uid"));
    }
}
