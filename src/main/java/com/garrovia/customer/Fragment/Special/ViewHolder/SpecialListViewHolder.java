/*
 * Holds the views of one special-list item: a container, an image, a name and a remaining-time
 * label. The constructor finds each view once by id, and the getters and setters expose them to
 * the adapter. cdownHandler takes hour, minute and second values from posted messages and writes
 * "剩余: HH:MM:SS" into the time label.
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

public class SpecialListViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout item_spcial_list_ll;
    private ImageView item_special_list_iv;
    private TextView item_spcial_list_name;
    private TextView item_spcial_list_time;

    /**
     * Each field stays null if its id is absent from the inflated layout.
     */
    public SpecialListViewHolder(View itemView) {
        super(itemView);
        item_spcial_list_ll = (LinearLayout) itemView.findViewById(R.id.item_spcial_list_ll);
        item_special_list_iv = (ImageView) itemView.findViewById(R.id.item_special_list_iv);
        item_spcial_list_name = (TextView) itemView.findViewById(R.id.item_spcial_list_name);
        item_spcial_list_time = (TextView) itemView.findViewById(R.id.item_spcial_list_time);
    }


    public TextView getItem_spcial_list_name() {
        return item_spcial_list_name;
    }

    public void setItem_spcial_list_name(TextView item_spcial_list_name) {
        this.item_spcial_list_name = item_spcial_list_name;
    }

    public TextView getItem_spcial_list_time() {
        return item_spcial_list_time;
    }

    public void setItem_spcial_list_time(TextView item_spcial_list_time) {
        this.item_spcial_list_time = item_spcial_list_time;
    }

    public LinearLayout getItem_spcial_list_ll() {
        return item_spcial_list_ll;
    }

    public void setItem_spcial_list_ll(LinearLayout item_spcial_list_ll) {
        this.item_spcial_list_ll = item_spcial_list_ll;
    }

    public ImageView getItem_special_list_iv() {
        return item_special_list_iv;
    }

    public void setItem_special_list_iv(ImageView item_special_list_iv) {
        this.item_special_list_iv = item_special_list_iv;
    }


    // 定义结束的时间,和当前的时间
    public long endTimestamp;
    public long currentSysTimestamp;

    /**
     * Bound to the Looper of the thread that constructs the holder. Missing "hour", "minite" or
     * "second" entries read as 0.
     */
    public final Handler cdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final Bundle data = msg.getData();
            long hour = data.getLong("hour");
            long minite = data.getLong("minite");
            long second = data.getLong("second");
            StringBuffer timeStr = new StringBuffer();
            // A non-positive hour prints as "00:". For example, hour=2, minite=0, second=59 gives
            // "02:00:59".
            if (hour > 0) {
                timeStr.append(converTime(hour) + ":");
            } else {
                timeStr.append("00" + ":");
            }
            if (minite >= 0) {
                timeStr.append(converTime(minite) + ":");
            } else {
                timeStr.append("00");
            }
            if (second >= 0) {
                timeStr.append(converTime(second));
            } else {
                timeStr.append(converTime(second));
            }
            item_spcial_list_time.setText("剩余: " + timeStr);

        }
    };


    /**
     * Pads to at least two digits, for example 4 gives "04", and drops any fraction.
     */
    public static String converTime(double time) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(time);
    }
}
