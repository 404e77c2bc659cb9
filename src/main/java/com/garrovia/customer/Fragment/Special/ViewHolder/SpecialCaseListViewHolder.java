/*
 * Holds the views of one showcase item and renders that item's remaining-time countdown. The
 * constructor finds each child view once by id, and the getters and setters give the adapter
 * access to them. A countdown driver can post messages to cdownHandler carrying hour, minute and
 * second values. The handler formats them as "剩余: HH:MM:SS" and writes the result into the time
 * TextView.
 */
package com.garrovia.customer.Fragment.Special.ViewHolder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrovia.customer.R;

import java.text.DecimalFormat;

public class SpecialCaseListViewHolder extends RecyclerView.ViewHolder {

    private ImageView img_special_left_item_img;
    private TextView tv_special_left_item_name;
    private TextView tv_special_left_item_price;
    private TextView tv_special_left_item_time;
    private Button btn_special_left_item_buy;
    private View sep;

    private LinearLayout special_linear_showcase_item;

    private View sep_left;

    public View getSep_left() {
        return sep_left;
    }

    public void setSep_left(View sep_left) {
        this.sep_left = sep_left;
    }

    public ImageView getImg_special_left_item_img() {
        return img_special_left_item_img;
    }

    public void setImg_special_left_item_img(ImageView img_special_left_item_img) {
        this.img_special_left_item_img = img_special_left_item_img;
    }

    public TextView getTv_special_left_item_name() {
        return tv_special_left_item_name;
    }

    public void setTv_special_left_item_name(TextView tv_special_left_item_name) {
        this.tv_special_left_item_name = tv_special_left_item_name;
    }

    public TextView getTv_special_left_item_price() {
        return tv_special_left_item_price;
    }

    public void setTv_special_left_item_price(TextView tv_special_left_item_price) {
        this.tv_special_left_item_price = tv_special_left_item_price;
    }

    public TextView getTv_special_left_item_time() {
        return tv_special_left_item_time;
    }

    public void setTv_special_left_item_time(TextView tv_special_left_item_time) {
        this.tv_special_left_item_time = tv_special_left_item_time;
    }

    public Button getBtn_special_left_item_buy() {
        return btn_special_left_item_buy;
    }

    public void setBtn_special_left_item_buy(Button btn_special_left_item_buy) {
        this.btn_special_left_item_buy = btn_special_left_item_buy;
    }

    public View getSep() {
        return sep;
    }

    public void setSep(View sep) {
        this.sep = sep;
    }

    public LinearLayout getSpecial_linear_showcase_item() {
        return special_linear_showcase_item;
    }

    public void setSpecial_linear_showcase_item(LinearLayout special_linear_showcase_item) {
        this.special_linear_showcase_item = special_linear_showcase_item;
    }

    /**
     * findViewById returns null for any id missing from the inflated layout, which would leave
     * that field null.
     */
    public SpecialCaseListViewHolder(View itemView) {
        super(itemView);
        img_special_left_item_img = (ImageView) itemView.findViewById(R.id.img_special_left_item_img);
        tv_special_left_item_name = (TextView) itemView.findViewById(R.id.tv_special_left_item_name);
        tv_special_left_item_price = (TextView) itemView.findViewById(R.id.tv_special_left_item_price);
        tv_special_left_item_time = (TextView) itemView.findViewById(R.id.tv_special_left_item_time);
        btn_special_left_item_buy = (Button) itemView.findViewById(R.id.btn_special_left_item_buy);
        special_linear_showcase_item = (LinearLayout) itemView.findViewById(R.id.special_linear_showcase_item);
        sep= itemView.findViewById(R.id.sep);
        sep_left = itemView.findViewById(R.id.sep_left);
    }



    // 定义结束的时间,和当前的时间
    public long endTimestamp;
    public long currentSysTimestamp;

    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that builds the
     * holder. It reads longs under "hour", "minite" and "second", and Bundle.getLong returns 0 for
     * a missing key.
     */
    public final Handler cdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final Bundle data = msg.getData();
            long hour = data.getLong("hour");
            long minite = data.getLong("minite");
            long second = data.getLong("second");
            StringBuffer timeStr = new StringBuffer();
            // Hours are formatted only when positive; 0 or a negative value prints "00:". For
            // example, hour=0, minite=5, second=7 gives "00:05:07".
            if (hour > 0) {
                timeStr.append(converTime(hour) + ":");
            } else {
                timeStr.append("00" + ":");
            }
            // The check is >= 0, so zero minutes still print as "00:".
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
            tv_special_left_item_time.setText("剩余: " + timeStr);
        }
    };

    /**
     * The "00" pattern pads to at least two integer digits and drops the fraction: 7 gives "07"
     * and 125 gives "125".
     */
    public static String converTime(double time) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(time);
    }
}
