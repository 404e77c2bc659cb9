/*
 * Drives product reviews under Robolectric. One test reviews an order from the Mine tab's
 * to-review orders and then finds the new review in the review list. The other reads the
 * customer's reviews, switches to those with pictures and opens a reviewed product. Small helpers
 * find a view by its text, count list rows and read texts, while mine and next log in, open
 * screens and settle until the backend has answered. Steps follow the order a user takes, and each
 * click that sends a request is followed by Screen.settle before anything is asserted.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.garrovia.customer.Activity.DetailActivity;
import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.MyEvaluationActivity;
import com.garrovia.customer.Fragment.Mine.MineFragment;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Review an order, read my reviews. */
@RunWith(AppRunner.class)
public class ReviewTest {

    @Before
    public void reset() {
        AppRunner.BACKEND.reset();
    }

    /** The first visible view showing this text. */
    static View byText(View v, String text) {
        // The search is depth-first, parent before children. A view that is not VISIBLE is skipped
        // together with its whole subtree, so a match never sits inside a hidden parent. The first
        // match in that order is returned, or null if there is none.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The instanceof check in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static View byText(Activity a, String text) {
        // Starting from the decor view covers the whole window, not only the content view.
        return byText(a.getWindow().getDecorView(), text);
    }

    /** Opens the screen the activity started last and waits for its requests. */
    static Activity next(Activity from) throws Exception {
        // Screen.next skips started intents that have no component and opens the newest app
        // screen. Backend answers are held until that screen's first frame is drawn, and then it
        // settles.
        return Screen.next(from);
    }

    /** Logs the seeded customer in and shows the Mine tab. */
    static Activity mine() {
        Screen.logIn();
        // The tag extra carries MineFragment.TAG so MainActivity opens on the Mine tab. Settling
        // lets that tab's requests answer.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", MineFragment.TAG)).setup().get();
        Screen.settle();
        return main;
    }

    static int rows(Activity a, int list) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(list)).getAdapter();
        // A list wrapped in RecyclerAdapterWithHF is counted with getItemCountHF instead of
        // getItemCount, so the asserted numbers are the wrapped data rows.
        return adapter instanceof RecyclerAdapterWithHF ? ((RecyclerAdapterWithHF) adapter).getItemCountHF() : adapter.getItemCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Goes from the Mine tab to the to-review orders, then to the first visible review-order
     * button. It returns the publish screen that button started.
     */
    private static Activity reviewFirstOrder() throws Exception {
        Activity main = mine();
        main.findViewById(R.id.linear_order_uncomment).performClick();
        Activity orders = next(main);
        byText(orders, "评价订单").performClick();
        return next(orders);
    }

    @Test
    public void reviewAnOrderWithScoresTextAndAPictureShowsInMyReviews() throws Exception {
        Activity publish = reviewFirstOrder();
        RecyclerView forms = publish.findViewById(R.id.rcv_publish_comment);
        // There are three forms to fill. The first gets two stars, text and a picture, and the
        // third gets three shop stars.
        assertEquals(3, forms.getAdapter().getItemCount());
        View first = forms.getChildAt(0);
        ((TextView) first.findViewById(R.id.et_goods_evaluate)).setText("音质很棒");
        first.findViewById(R.id.iv_goods_star_2).performClick();
        ((RecyclerView) forms.getChildAt(0).findViewById(R.id.comment_rv_show)).getChildAt(0).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = shot.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(publish).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        // The third form is scrolled into view and laid out first, because
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        forms.scrollToPosition(2);
        Screen.settle();
        forms.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_shops_star_3).performClick();
        publish.findViewById(R.id.btn_commit).performClick();
        Screen.settle();
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());

        // After a successful commit, the publish screen starts the review list.
        Activity reviews = next(publish);
        // The other test sees three rows and this one sees six, so this commit added three. The
        // newest row comes first, with the typed text, the mid grade the two stars give, and its
        // picture visible.
        assertEquals(6, rows(reviews, R.id.rcv_all_evaluate));
        View mine = ((RecyclerView) reviews.findViewById(R.id.rcv_all_evaluate)).getChildAt(0);
        assertEquals("音质很棒", text(mine, R.id.tv_comment));
        assertEquals("已中评", text(mine, R.id.tv_grade));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_picture1).getVisibility());

        // The publish screen can still be clicked, but a second commit for the same order is
        // refused.
        publish.findViewById(R.id.btn_commit).performClick();
        Screen.settle();
        assertEquals("该订单不能评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readMyReviewsAllAndWithPicturesThenOpenTheProduct() throws Exception {
        Activity main = mine();
        // The customer has three reviews in all, two of them with pictures. The first review with
        // a picture opens the product detail with p1 as item_uid.
        main.findViewById(R.id.linear_evaluate).performClick();
        Activity reviews = next(main);
        assertEquals(MyEvaluationActivity.class, reviews.getClass());
        assertEquals(3, rows(reviews, R.id.rcv_all_evaluate));
        reviews.findViewById(R.id.tv_picture_evaluate).performClick();
        Screen.settle();
        assertEquals(2, rows(reviews, R.id.rcv_picture_evaluate));
        View first = ((RecyclerView) reviews.findViewById(R.id.rcv_picture_evaluate)).getChildAt(0);
        assertEquals("手机很流畅，拍照清晰", text(first, R.id.tv_comment));
        first.findViewById(R.id.jump_ll).performClick();
        Intent detail = shadowOf(reviews).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1", detail.getStringExtra("item_uid"));
    }
}
