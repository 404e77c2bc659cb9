/*
 * Robolectric tests for the product-question list reached from the 我的 tab. They cover listing the
 * user's questions, showing a store answer only where one exists, deleting a question, and opening
 * a question's detail. The fake backend is reset before each test. fromMine then logs in, builds
 * the main screen on the home tab, switches to the mine tab, clicks the given entry and returns
 * the screen that entry started.
 */
package com.garrovia.customer;

import static com.garrovia.customer.AccountTest.next;
import static com.garrovia.customer.AccountTest.text;
import static com.garrovia.customer.AddressTest.count;
import static com.garrovia.customer.AddressTest.row;
import static com.garrovia.customer.AddressTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrovia.customer.Activity.MainActivity;
import com.garrovia.customer.Activity.ProductConsultActivity;
import com.garrovia.customer.Activity.ProductConsultDetailActivity;
import com.garrovia.customer.Fragment.Home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** My product questions. */
@RunWith(AppRunner.class)
public class ConsultTest {

    @Before
    public void reset() {
        // Only the backend is reset here; logging in is left to fromMine, so every test must go
        // through it to get a session.
        AppRunner.BACKEND.reset();
    }

    /** Logs in, opens 我的 and taps the given entry. */
    static <T extends Activity> T fromMine(int entry) {
        Screen.logIn();
        // The tag extra picks the home fragment to start on. The entry is clicked only after
        // switching to the mine tab, whose content holds it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tag", HomeFragment.TAG)).setup().get();
        AccountTest.click(main, R.id.navigation_mine);
        main.findViewById(entry).performClick();
        return next(main);
    }

    @Test
    public void questionsAreListedNewestFirstAndOneIsDeleted() {
        ProductConsultActivity list = fromMine(R.id.linear_product_consult);
        // Three questions are seeded, newest first. Row 0 has no answer, so its answer block is
        // gone. Row 1 shows the store's reply after its 商家回复 prefix.
        assertEquals(3, count(list, R.id.rcv_product_consult));
        View first = row(list, R.id.rcv_product_consult, 0);
        assertEquals("能装开水吗？", shown(first, R.id.tv_product_consult_question_title));
        assertEquals(View.GONE, first.findViewById(R.id.ll_product_consult_answer).getVisibility());
        assertEquals("商家回复：亲，是100%长绒棉，正常洗涤不起球。", shown(row(list, R.id.rcv_product_consult, 1), R.id.tv_product_consult_answer_content));

        // After the delete settles, the list shrinks from 3 to 2 and the former row 1 moves up to
        // row 0.
        first.findViewById(R.id.tv_product_consult_del).performClick();
        Screen.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count(list, R.id.rcv_product_consult));
        assertEquals("面料是纯棉吗？", shown(row(list, R.id.rcv_product_consult, 0), R.id.tv_product_consult_question_title));
    }

    @Test
    public void aQuestionOpensWithItsAnswerAndAnOpenOneWithout() {
        ProductConsultActivity list = fromMine(R.id.linear_product_consult);
        // Row 2 is an answered question, so its detail shows title, content, reply and reply name.
        // Row 0 is then opened from the same list. It has no answer, which checks that the detail
        // screen hides the reply name in that case.
        row(list, R.id.rcv_product_consult, 2).findViewById(R.id.rl_product_consult).performClick();
        ProductConsultDetailActivity detail = next(list);
        assertEquals("支持双卡吗？", text(detail, R.id.tv_product_consult_detail_title));
        assertEquals("想用两张电信卡，可以双卡双待吗？", text(detail, R.id.tv_product_consult_detail_content));
        assertEquals("您好，支持双卡双待，两张电信卡均可使用。", text(detail, R.id.tv_product_consult_detail_reply_content));
        assertTrue(detail.findViewById(R.id.tv_product_consult_detail_reply_name).isShown());

        row(list, R.id.rcv_product_consult, 0).findViewById(R.id.rl_product_consult).performClick();
        detail = next(list);
        assertEquals("能装开水吗？", text(detail, R.id.tv_product_consult_detail_title));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_product_consult_detail_reply_name).getVisibility());
    }
}
