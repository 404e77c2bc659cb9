/*
 * Splash screen that shows one page and a three-second countdown, then opens MainActivity with the
 * HomeFragment tag and finishes. A java.util.Timer ticks every second on its own thread and posts
 * each tick to the UI thread, where the remaining seconds are shown and decremented. Tapping the
 * page or dragging past the last page leaves early. toNextActivity and onDestroy both cancel the
 * timer to stop further ticks.
 */
package com.garrovia.customer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrovia.customer.Fragment.Home.HomeFragment;
import com.garrovia.customer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends FragmentActivity {

    private ViewPager viewPager;
    private List<View> myViews = new ArrayList<View>();
    TextView timeTextView;
    /**
     * A new Timer replaces this one in startTimeCountDown, because a cancelled Timer rejects new
     * tasks with IllegalStateException.
     */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
        startTimeCountDown(3);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    public void setRemainTime(int second) {

    }

    public void startTimeCountDown(int maxseccond) {
        timer.cancel();
        timer = new Timer();
        TimerTask timerTask = new CDownTimerTask(maxseccond);
        // The first tick fires immediately, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    final class CDownTimerTask extends TimerTask {

        /**
         * Read and changed only inside the runnable posted to the UI thread, so the timer thread
         * never touches it directly.
         */
        int remainsecond;

        CDownTimerTask(int maxseccond) {
            remainsecond = maxseccond;
        }

        @Override
        public void run() {
            WelcomeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Trace with 3: the ticks at 0, 1 and 2 s show 3秒, 2秒 and 1秒, and the tick at
                    // 3 s finds 0 and moves on.
                    if (remainsecond <= 0) {
                        toNextActivity();
                    } else {
                        timeTextView.setText(remainsecond + "秒");
                        remainsecond--;
                    }
                }
            });
        }
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpaper);
        // 引入闪屏图片布局
        View one = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_welcome_one, null);
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNextActivity();
            }
        });
        myViews.add(one);
        // The countdown text is inside the first page's layout; onCreate calls initView before
        // starting the timer, so the field is set before the first tick uses it.
        timeTextView = ((TextView) one.findViewById(R.id.flashtimeout));

        //注册分页切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                switch (i) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // With one page, the last index is 0. A drag that reaches IDLE without
                        // passing through SETTLING, such as pulling past the edge, leaves
                        // misScrolled false and triggers the jump. A settle, or the idle after
                        // one, sets it true.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1
                                && !misScrolled) {
                            toNextActivity();
                        }
                        misScrolled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        misScrolled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        misScrolled = true;

                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            // Starts false; a drag clears it, and settling or going idle sets it.
            private boolean misScrolled = false;

            @Override
            public void onPageSelected(int i) {

            }
        });

        // Pages are the prebuilt views in myViews. instantiateItem adds the view itself and
        // returns it as the page key, which isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return myViews.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(myViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(myViews.get(position));
                return myViews.get(position);
            }
        });
    }

    private void toNextActivity() {
        // Cancels the timer first so no further ticks are scheduled, then finishes after starting
        // MainActivity so the splash screen is removed.
        timer.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("tag", HomeFragment.TAG);
        startActivity(intent);
        finish();
    }
}
