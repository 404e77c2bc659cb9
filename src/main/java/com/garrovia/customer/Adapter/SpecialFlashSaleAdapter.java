/*
 * Lists sale products, each with a countdown to its promotion end and a buy button.
 * setSalesProductModelArrayList works out one CountDownInfo per product from the gap between the
 * promotion end time and the server's current time, in the same index order. Binding starts a
 * countdown for rows with time left through the injected CountDownTask, and marks the rest as
 * ended. Tick and finish callbacks then rewrite the time text and button of the row view. Each buy
 * button keeps its original background and text in a view tag, so a row with time left can undo an
 * ended look. Taps on the buy button or the item report the position to FlashOnItemClickListener.
 */
package com.garrovia.customer.Adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garrovia.customer.Fragment.Special.ViewHolder.SpecialCaseListViewHolder;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.CountDownInfo;
import com.garrovia.customer.utils.CountDownTask;
import com.garrovia.customer.utils.CountDownTimers;
import com.garrovia.sdk.DataCenter.Sales.Model.SalesProductModel;
import com.garrovia.sdk.Network.MKImage;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 特卖秒杀学习的Adapter
 */

public class SpecialFlashSaleAdapter extends RecyclerView.Adapter {
    private Context mcontext;
    private FlashOnItemClickListener flashOnItemClickListener;
    /**
     * Replaced by the setter without a rebind; the caller triggers notifyDataSetChanged itself.
     */
    private List<SalesProductModel> salesProductModelArrayList = new ArrayList<>();
    private SpecialCaseListViewHolder showCaseListViewHolder;

    /**
     * Kept parallel to the product list by index and rebuilt only in
     * setSalesProductModelArrayList.
     */
    List<CountDownInfo> downInfos = new ArrayList<>();
    /**
     * While null no countdown starts, so rows with time left keep their restored button and their
     * time text is not updated.
     */
    private CountDownTask mCountDownTask;

    public SpecialFlashSaleAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one position is only ever bound
        // again to that same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.item_special_showcase_produce_list, viewGroup, false);
        Button btn_buy = (Button) view.findViewById(R.id.btn_special_left_item_buy);
        // The button's starting background and text are stored under its own id, so
        // restoreBuyButton can put them back after the ended style was applied.
        btn_buy.setTag(R.id.btn_special_left_item_buy, new Object[]{btn_buy.getBackground(), btn_buy.getText()});
        return new SpecialCaseListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        showCaseListViewHolder = (SpecialCaseListViewHolder) viewHolder;
        final SalesProductModel salesProductModel = salesProductModelArrayList.get(i);
        MKImage.getInstance().getImage(salesProductModel.getProductImage(), showCaseListViewHolder.getImg_special_left_item_img());
        showCaseListViewHolder.getTv_special_left_item_name().setText(salesProductModel.getProductName());
        showCaseListViewHolder.getTv_special_left_item_price().setText("￥" + salesProductModel.getProductPrice());

        final View itemView = showCaseListViewHolder.itemView;

        final CountDownInfo countDownInfo = getCountDownInfo(i);
        // Zero or negative time left takes the ended path. If a time string fails to parse, that
        // side counts as 0 ms, so the difference can come out far off.
        if (countDownInfo.millis > 0) {
            restoreBuyButton(itemView);
            startCountDown(i, countDownInfo, itemView);
        } else {
            cancelCountDown(i, countDownInfo, itemView);
        }
        //左右两边style的分割线
        if (i % 2 == 0) {
            // Even positions show both separators and odd positions hide the left one. Example:
            // position 0 shows sep_left, and position 1 does not.
            showCaseListViewHolder.getSep().setVisibility(View.VISIBLE);
            showCaseListViewHolder.getSep_left().setVisibility(View.VISIBLE);
        } else {
            showCaseListViewHolder.getSep().setVisibility(View.VISIBLE);
            showCaseListViewHolder.getSep_left().setVisibility(View.GONE);
        }
        showCaseListViewHolder.getBtn_special_left_item_buy().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != flashOnItemClickListener) {
                    flashOnItemClickListener.OnFlashSaleClickListener(v, i);
                }
            }
        });
        showCaseListViewHolder.getSpecial_linear_showcase_item().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != flashOnItemClickListener) {
                    flashOnItemClickListener.OnFlashSaleClickListener(v, i);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return salesProductModelArrayList == null || salesProductModelArrayList.size() <= 0 ? 0 : salesProductModelArrayList.size();
    }

    public FlashOnItemClickListener getFlashOnItemClickListener() {
        return flashOnItemClickListener;
    }

    public void setFlashOnItemClickListener(FlashOnItemClickListener flashOnItemClickListener) {
        this.flashOnItemClickListener = flashOnItemClickListener;
    }

    public List<SalesProductModel> getSalesProductModelArrayList() {
        return salesProductModelArrayList;
    }

    public void setSalesProductModelArrayList(List<SalesProductModel> salesProductModelArrayList) {
        this.salesProductModelArrayList = salesProductModelArrayList;

        downInfos.clear();
        if (salesProductModelArrayList != null && !salesProductModelArrayList.isEmpty()) {
            for (SalesProductModel spl : salesProductModelArrayList) {
                CountDownInfo cdi = new CountDownInfo();
                cdi.countDownInterval = 1;
                // Both strings are parsed the same way, so only their difference matters. Example:
                // end 12:00:00 and current 11:58:30 on the same day give 90000 ms.
                cdi.millis = changeTimestamp(spl.getPromotionEndTime()) - changeTimestamp(spl.getCurrentSysTime());
                downInfos.add(cdi);

            }
        }
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" text to epoch milliseconds; on a ParseException it logs the
     * error and returns 0.
     */
    private long changeTimestamp(String timeStr) {
        Date date = null;
        long timeStamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(timeStr);
            timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Returns null for a negative index or one beyond the stored infos.
     */
    public CountDownInfo getCountDownInfo(int level) {
        return (level >= 0) && (downInfos != null)
                && (downInfos.size() > level) ? downInfos
                .get(level) : null;
    }


    /**
     * The countdown is keyed by the row view; the listener sends ticks and the finish to doOnTick
     * and doOnFinish with this position.
     */
    private void startCountDown(final int position,
                                final CountDownInfo countDownInfo, final View convertView) {
        if (mCountDownTask != null) {
            mCountDownTask.until(convertView, countDownInfo.millis,
                    countDownInfo.countDownInterval,
                    new CountDownTimers.OnCountDownListener() {

                        @Override
                        public void onTick(final View v, final long millisUntilFinished) {
                            doOnTick(position, v, millisUntilFinished,
                                    countDownInfo.countDownInterval);
                        }

                        @Override
                        public void onFinish(final View v) {
                            doOnFinish(position, v);
                        }
                    });
        }
    }

    /**
     * TextView方式
     */
    private void doOnTick(int position, View view, long millisUntilFinished,
                          long interval) {
        // The division is on longs, so seconds are already whole. Example: 3725000 ms is 3725 s,
        // giving hour 1, minute 2, second 5 and "剩余:01:02:05". Hours are not wrapped at 24, so
        // 90000 s shows 25 hours.
        TextView countDown = (TextView) view
                .findViewById(R.id.tv_special_left_item_time);
        //millisUntilFinished是剩下的毫秒数，换算成时:分:秒显示
        long second = (long) Math.floor(Math.abs(millisUntilFinished / 1000)
                % 60);
        long minute = (long) Math.floor(Math.abs(millisUntilFinished / 1000)
                / 60 % 60);
        long hour = (long) Math.floor(Math.abs(millisUntilFinished / 1000)
                / 60 / 60);
        countDown.setText("剩余:" + converTime(hour) + ":" + converTime(minute) + ":" + converTime(second)
        );


    }

    /**
     * Restores the background and text stored in the tag by onCreateViewHolder, undoing the ended
     * style that doOnFinish or cancelCountDown set on this button.
     */
    private void restoreBuyButton(View view) {
        Button btn_buy = (Button) view.findViewById(R.id.btn_special_left_item_buy);
        Object[] initial = (Object[]) btn_buy.getTag(R.id.btn_special_left_item_buy);
        btn_buy.setBackgroundDrawable((Drawable) initial[0]);
        btn_buy.setText((CharSequence) initial[1]);
    }

    /**
     * Runs when a countdown ends; it writes the same ended state as cancelCountDown, but leaves
     * the task alone.
     */
    private void doOnFinish(int position, View view) {
        TextView countDown = (TextView) view
                .findViewById(R.id.tv_special_left_item_time);
        Button btn_buy = (Button) view
                .findViewById(R.id.btn_special_left_item_buy);
        btn_buy.setBackgroundResource(R.drawable.shape_login_ring_full_gray);
        btn_buy.setText("已结束");
        countDown.setText("结束");
    }

    /**
     * Stops any countdown still tied to this view before writing the ended state, so a later tick
     * cannot overwrite it.
     */
    private void cancelCountDown(int position, CountDownInfo countDownInfos,
                                 View view) {
        if (mCountDownTask != null)
            mCountDownTask.cancel(view);

        TextView countDown = (TextView) view
                .findViewById(R.id.tv_special_left_item_time);
        Button btn_buy = (Button) view
                .findViewById(R.id.btn_special_left_item_buy);
        btn_buy.setBackgroundResource(R.drawable.shape_login_ring_full_gray);
        btn_buy.setText("已结束");
        countDown.setText("结束");
    }


    /**
     * Passing the task already held (by equals, nulls included) does nothing. A different task is
     * stored and every row is bound again, so rows with time left start counting on it.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setCountDownTask(CountDownTask countDownTask) {
        if (objequals(mCountDownTask, countDownTask)) {
            return;
        } else {
            mCountDownTask = countDownTask;
            this.notifyDataSetChanged();
        }

    }


    /**
     * Compares two objects for equality, where either one or both
     * objects may be <code>null</code>.
     *
     * @param o1 the first object
     * @param o2 the second object
     * @return <code>true</code>if the two objects are equal
     * <code>false</code> otherwise
     */
    public static boolean objequals(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        }
        return o1.equals(o2);
    }


    /**
     * Both the buy button and the whole item call this with the adapter position captured at bind
     * time.
     */
    public interface FlashOnItemClickListener extends View.OnClickListener {
        void OnFlashSaleClickListener(View v, int position);
    }

    /**
     * The "00" pattern pads to at least two digits: 5 gives "05", and 125 stays "125".
     */
    public static String converTime(double timestamp) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(timestamp);

    }
}
