/*
 * Holds the views of one list row that shows three sale items; each unsuffixed, "1" and "2" set of
 * fields is one item with a name, price, image and an hour/minute/second countdown. The
 * constructor looks up every view once from the row layout, and the getters hand them to whatever
 * binds the row. Countdown text is written only by cdownHandler, which reads day, hour, minite and
 * second values for all three slots from one Message Bundle. For each slot it either formats those
 * values into the slot's fields or switches the slot to its ended state.
 */
package com.garrovia.customer.Fragment.Special.ViewHolder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

import java.text.DecimalFormat;

public class SpecialSalesItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each group of three fields lists the first, second and third item slot in that order, and
     * the handler and the timestamp fields follow the same unsuffixed, 1, 2 order.
     */
    private TextView tv_limit_item_name, tv_limit_item_name1, tv_limit_item_name2;
    private TextView tv_local_life_item_price, tv_local_life_item_price1, tv_local_life_item_price2;
    private TextView tv_local_life_hour, tv_local_life_hour1, tv_local_life_hour2;
    /**
     * These sit next to the hour and minute fields, and the handler hides them together with the
     * minute and second fields when a slot has ended.
     */
    private View hourtoken,hourtoken1,hourtoken2;
    private TextView tv_local_life_minute, tv_local_life_minute1, tv_local_life_minute2;
    private View minttoken,minttoken1,minttoken2;
    private TextView tv_local_life_second, tv_local_life_second1, tv_local_life_second2;
    private ImageView img_local_life_item_img, img_local_life_item_img1, img_local_life_item_img2;

    private LinearLayout special_sales_item_ll;

    /**
     * These layout parts have getters only; this class looks them up but never changes them.
     */
    private View relative_non_top,relative_top,special_item_left;

    public View getRelative_non_top() {
        return relative_non_top;
    }

    public View getRelative_top() {
        return relative_top;
    }

    public View getSpecial_item_left() {
        return special_item_left;
    }

    /**
     * Looks every view up by id once, and an id missing from the inflated layout leaves that field
     * null. Ids and field names differ for the second and third name and price views
     * (tv_local_life_item_price1 comes from tv_non_item_price, for example), so trace them by id
     * rather than by field name.
     */
    public SpecialSalesItemViewHolder(View itemView) {
        super(itemView);
        tv_limit_item_name = (TextView) itemView.findViewById(R.id.tv_limit_item_name);
        tv_limit_item_name1 = (TextView) itemView.findViewById(R.id.tv_local_life_item_name1);
        tv_limit_item_name2 = (TextView) itemView.findViewById(R.id.tv_local_life_item_name2);
        tv_local_life_item_price = (TextView) itemView.findViewById(R.id.tv_local_life_item_price);
        tv_local_life_item_price1 = (TextView) itemView.findViewById(R.id.tv_non_item_price);
        tv_local_life_item_price2 = (TextView) itemView.findViewById(R.id.tv_non_item_price2);
        tv_local_life_hour = (TextView) itemView.findViewById(R.id.tv_local_life_hour);
        tv_local_life_hour1 = (TextView) itemView.findViewById(R.id.tv_local_life_hour1);
        tv_local_life_hour2 = (TextView) itemView.findViewById(R.id.tv_local_life_hour2);
        hourtoken = itemView.findViewById(R.id.tv_local_life_hour_token);
        hourtoken1 = itemView.findViewById(R.id.tv_local_life_hour1_token);
        hourtoken2 = itemView.findViewById(R.id.tv_local_life_hour2_token);
        tv_local_life_minute = (TextView) itemView.findViewById(R.id.tv_local_life_minute);
        tv_local_life_minute1 = (TextView) itemView.findViewById(R.id.tv_local_life_minute1);
        tv_local_life_minute2 = (TextView) itemView.findViewById(R.id.tv_local_life_minute2);
        minttoken = itemView.findViewById(R.id.tv_local_life_minute_token);
        minttoken1 = itemView.findViewById(R.id.tv_local_life_minute1_token);
        minttoken2 = itemView.findViewById(R.id.tv_local_life_minute2_token);
        tv_local_life_second = (TextView) itemView.findViewById(R.id.tv_local_life_second);
        tv_local_life_second1 = (TextView) itemView.findViewById(R.id.tv_local_life_second1);
        tv_local_life_second2 = (TextView) itemView.findViewById(R.id.tv_local_life_second2);
        img_local_life_item_img = (ImageView) itemView.findViewById(R.id.img_local_life_item_img);
        img_local_life_item_img1 = (ImageView) itemView.findViewById(R.id.img_local_life_item_img1);
        img_local_life_item_img2 = (ImageView) itemView.findViewById(R.id.img_local_life_item_img2);
        special_sales_item_ll=(LinearLayout) itemView.findViewById(R.id.special_sales_item_ll);
        relative_non_top=itemView.findViewById(R.id.relative_non_top);
        relative_top=itemView.findViewById(R.id.relative_top);
        special_item_left=itemView.findViewById(R.id.special_item_left);
    }

    public LinearLayout getSpecial_sales_item_ll() {
        return special_sales_item_ll;
    }

    public void setSpecial_sales_item_ll(LinearLayout special_sales_item_ll) {
        this.special_sales_item_ll = special_sales_item_ll;
    }

    public TextView getTv_limit_item_name() {
        return tv_limit_item_name;
    }

    public void setTv_limit_item_name(TextView tv_limit_item_name) {
        this.tv_limit_item_name = tv_limit_item_name;
    }

    public TextView getTv_limit_item_name1() {
        return tv_limit_item_name1;
    }

    public void setTv_limit_item_name1(TextView tv_limit_item_name1) {
        this.tv_limit_item_name1 = tv_limit_item_name1;
    }

    public TextView getTv_limit_item_name2() {
        return tv_limit_item_name2;
    }

    public void setTv_limit_item_name2(TextView tv_limit_item_name2) {
        this.tv_limit_item_name2 = tv_limit_item_name2;
    }

    public TextView getTv_local_life_item_price() {
        return tv_local_life_item_price;
    }

    public void setTv_local_life_item_price(TextView tv_local_life_item_price) {
        this.tv_local_life_item_price = tv_local_life_item_price;
    }

    public TextView getTv_local_life_item_price1() {
        return tv_local_life_item_price1;
    }

    public void setTv_local_life_item_price1(TextView tv_local_life_item_price1) {
        this.tv_local_life_item_price1 = tv_local_life_item_price1;
    }

    public TextView getTv_local_life_item_price2() {
        return tv_local_life_item_price2;
    }

    public void setTv_local_life_item_price2(TextView tv_local_life_item_price2) {
        this.tv_local_life_item_price2 = tv_local_life_item_price2;
    }

    public TextView getTv_local_life_hour() {
        return tv_local_life_hour;
    }

    /**
     * The setters only swap the stored reference. Because cdownHandler reads these fields on each
     * message, replacing a countdown view here sends later countdown text to the new view.
     */
    public void setTv_local_life_hour(TextView tv_local_life_hour) {
        this.tv_local_life_hour = tv_local_life_hour;
    }

    public TextView getTv_local_life_hour1() {
        return tv_local_life_hour1;
    }

    public void setTv_local_life_hour1(TextView tv_local_life_hour1) {
        this.tv_local_life_hour1 = tv_local_life_hour1;
    }

    public TextView getTv_local_life_hour2() {
        return tv_local_life_hour2;
    }

    public void setTv_local_life_hour2(TextView tv_local_life_hour2) {
        this.tv_local_life_hour2 = tv_local_life_hour2;
    }

    public TextView getTv_local_life_minute() {
        return tv_local_life_minute;
    }

    public void setTv_local_life_minute(TextView tv_local_life_minute) {
        this.tv_local_life_minute = tv_local_life_minute;
    }

    public TextView getTv_local_life_minute1() {
        return tv_local_life_minute1;
    }

    public void setTv_local_life_minute1(TextView tv_local_life_minute1) {
        this.tv_local_life_minute1 = tv_local_life_minute1;
    }

    public TextView getTv_local_life_minute2() {
        return tv_local_life_minute2;
    }

    public void setTv_local_life_minute2(TextView tv_local_life_minute2) {
        this.tv_local_life_minute2 = tv_local_life_minute2;
    }

    public TextView getTv_local_life_second() {
        return tv_local_life_second;
    }

    public void setTv_local_life_second(TextView tv_local_life_second) {
        this.tv_local_life_second = tv_local_life_second;
    }

    public TextView getTv_local_life_second1() {
        return tv_local_life_second1;
    }

    public void setTv_local_life_second1(TextView tv_local_life_second1) {
        this.tv_local_life_second1 = tv_local_life_second1;
    }

    public TextView getTv_local_life_second2() {
        return tv_local_life_second2;
    }

    public void setTv_local_life_second2(TextView tv_local_life_second2) {
        this.tv_local_life_second2 = tv_local_life_second2;
    }

    public ImageView getImg_local_life_item_img() {
        return img_local_life_item_img;
    }

    public void setImg_local_life_item_img(ImageView img_local_life_item_img) {
        this.img_local_life_item_img = img_local_life_item_img;
    }

    public ImageView getImg_local_life_item_img1() {
        return img_local_life_item_img1;
    }

    public void setImg_local_life_item_img1(ImageView img_local_life_item_img1) {
        this.img_local_life_item_img1 = img_local_life_item_img1;
    }

    public ImageView getImg_local_life_item_img2() {
        return img_local_life_item_img2;
    }

    public void setImg_local_life_item_img2(ImageView img_local_life_item_img2) {
        this.img_local_life_item_img2 = img_local_life_item_img2;
    }

    /**
     * Per-slot timestamps kept for callers, in the same three-slot order; the countdown in this
     * class works only from the Bundle values, not from these.
     */
    public long currentSysTimestamp,currentSysTimestamp1,currentSysTimestamp2;
    public long endTimestamp,endTimestamp1,endTimestamp2;

    /**
     * Pads to at least two digits with the DecimalFormat pattern "00": 7 gives "07", 0 gives "00",
     * and 123 gives "123" because the pattern sets no maximum. A fractional input is rounded
     * half-even, so 2.5 gives "02".
     */
    public static String converTime(double time) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(time);
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that constructs this holder. Every handleMessage runs on that thread, which is where the
     * TextView updates must happen. Each message updates all three slots in turn.
     */
    public final Handler cdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Bundle.getLong returns 0 for an absent key, so a message that leaves out a slot's
            // keys drives that slot into the ended branch.
            Bundle b = msg.getData();
            long day = b.getLong("day");
            long hour = b.getLong("hour");
            long minite = b.getLong("minite");
            long second = b.getLong("second");

            // The item is running while any of day, hour, minute or second is above 0; otherwise
            // the ended branch runs.
            if (day > 0 || hour > 0 || minite > 0 || second > 0) {
            // Days are folded into the hour field rather than given a view of their own; with day
            // 0 and hour 3 the field shows "03".
            if (day > 0 || hour > 0) {
                StringBuffer sb = new StringBuffer();
                // A positive day count is shown in front of the hour, joined by the day
                // character: day 2 and hour 5 give "02天05".
                if (day > 0) {
                    sb.append(converTime(day)).append("天");
                }
                sb.append(converTime(hour));
                tv_local_life_hour.setText(sb);
            } else {
                // Reached when only minutes or seconds remain: 0 days, 0 hours, 4 minutes and 9
                // seconds show "00", "04" and "09".
                tv_local_life_hour.setText("00");
            }
            // A negative minute can reach this point when another unit is positive, and it is
            // shown as "00" instead of a signed value such as "-01"; seconds below follow the same
            // rule.
            if (minite >= 0) {
                tv_local_life_minute.setText(converTime(minite));
            } else {
                tv_local_life_minute.setText("00");
            }
            if (second >= 0) {
                tv_local_life_second.setText(converTime(second));
            } else {
                tv_local_life_second.setText("00");
            }
            }else{
                // In the ended state the hour field gets the ended label, and the minute, second
                // and both separator views are set GONE, leaving only that label in the countdown
                // area.
                tv_local_life_hour.setText("已结束");
                tv_local_life_minute.setVisibility(View.GONE);
                tv_local_life_second.setVisibility(View.GONE);
                hourtoken.setVisibility(View.GONE);
                minttoken.setVisibility(View.GONE);
            }
            // The second slot reads keys ending in 1 and writes to the 1 views, with the same
            // running and ended rules as the first slot.
            long day1 = b.getLong("day1");
            long hour1 = b.getLong("hour1");
            long minite1 = b.getLong("minite1");
            long second1 = b.getLong("second1");
            if (day1 > 0 || hour1 > 0 || minite1 > 0 || second1 > 0) {
            if (day1 > 0 || hour1 > 0) {
                StringBuffer sb = new StringBuffer();
                if (day1 > 0) {
                    sb.append(converTime(day1)).append("天");
                }
                sb.append(converTime(hour1));
                tv_local_life_hour1.setText(sb);
            } else {
                tv_local_life_hour1.setText("00");
            }
            if (minite1 >= 0) {
                tv_local_life_minute1.setText(converTime(minite1));
            } else {
                tv_local_life_minute1.setText("00");
            }
            if (second1 >= 0) {
                tv_local_life_second1.setText(converTime(second1));
            } else {
                tv_local_life_second1.setText("00");
            }
        }else{
            tv_local_life_hour1.setText("已结束");
            tv_local_life_minute1.setVisibility(View.GONE);
            tv_local_life_second1.setVisibility(View.GONE);
            hourtoken1.setVisibility(View.GONE);
            minttoken1.setVisibility(View.GONE);
        }
            // The third slot reads keys ending in 2 and follows the same rules. The three slots
            // are judged separately, so one can show ended while the others still count down.
            long day2 = b.getLong("day2");
            long hour2 = b.getLong("hour2");
            long minite2= b.getLong("minite2");
            long second2 = b.getLong("second2");
            if (day2 > 0 || hour2 > 0 || minite2 >0 || second2 > 0) {
            if (day2 > 0 || hour2 > 0) {
                StringBuffer sb = new StringBuffer();
                if (day2 > 0) {
                    sb.append(converTime(day2)).append("天");
                }
                sb.append(converTime(hour2));
                tv_local_life_hour2.setText(sb);
            } else {
                tv_local_life_hour2.setText("00");
            }
            if (minite2 >= 0) {
                tv_local_life_minute2.setText(converTime(minite2));
            } else {
                tv_local_life_minute2.setText("00");
            }
            if (second2 >= 0) {
                tv_local_life_second2.setText(converTime(second2));
            } else {
                tv_local_life_second2.setText("00");
            }
        }else{
            tv_local_life_hour2.setText("已结束");
            tv_local_life_minute2.setVisibility(View.GONE);
            tv_local_life_second2.setVisibility(View.GONE);
            hourtoken2.setVisibility(View.GONE);
            minttoken2.setVisibility(View.GONE);
        }
        }
    };

}
