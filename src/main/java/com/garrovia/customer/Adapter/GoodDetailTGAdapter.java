/*
 * Shows group-buy entries in a RecyclerView, each with an avatar, a phone-number label, how many
 * members are still missing and a live countdown to its end time. Both setModels variants cancel
 * all running timers and clear the ended flags before storing new data, because both are keyed by
 * position. onBindViewHolder starts at most one CountDownTimer per position and stores it in
 * countDownTimers. A timer's onFinish adds its position to endedPositions, which later binds read
 * to redraw the ended state. destroyCountDown cancels every timer and drops the list.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.sdk.DataCenter.Item.Model.GroupBuyModel;
import com.garrovia.sdk.Network.MKImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class GoodDetailTGAdapter extends RecyclerView.Adapter {
    private GroupBuyModel[] models;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Every row's timer shares this buffer; each tick clears and refills it before writing it to a
     * view, and ticks run one at a time on the thread that created the timer.
     */
    private StringBuffer buffer = new StringBuffer();
    /**
     * Timers are stored at the position of their row. Positions not yet bound hold null.
     */
    private ArrayList<CountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * Positions whose timer has finished. A rebind shows them as ended again.
     */
    private HashSet<Integer> endedPositions = new HashSet<>();
    /**
     * Read only while binding, so a change through setHasStock shows on rows bound afterwards;
     * setHasStock itself triggers no refresh.
     */
    private boolean hasStock = true;

    public GoodDetailTGAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_detail_tg,
                parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContentViewHolder viewHolder = (ContentViewHolder) holder;
        // Made visible again because a recycled holder may have been hidden by a full-group row.
        viewHolder.tvCountDown.setVisibility(View.VISIBLE);
        final GroupBuyModel model = models[position];

        if (TextUtils.isEmpty(model.getImageKey())) {
            viewHolder.imageView.setImageResource(R.mipmap.ico_default_pic);
        } else {
            MKImage.getInstance().getImage(com.garrovia.sdk.Business.MKUrl.IMG_URL + model.getImageKey(), viewHolder.imageView);
        }

        viewHolder.tvName.setText(model.getTel());

        // Missing members are the target size minus the joined count. For example, 5 and 3 put 2
        // in the label, while 0 picks the full-group label and hides the countdown.
        if (model.getGrouponNumber() - model.getGrouponCount() != 0) {
            viewHolder.tvLastNumber.setText("差" + (model.getGrouponNumber() - model.getGrouponCount()) + "人成团");
        } else {
            viewHolder.tvLastNumber.setText("已满团");
            viewHolder.tvCountDown.setVisibility(View.GONE);
        }

        // Only one timer per position is created
        if (countDownTimers.size() < position + 1 || countDownTimers.get(position) == null) {
            final int timerPosition = position;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date d1 = null;
            Date d2 = null;
            // Stays 0 when the end time is not after the current time or a date fails to parse, so
            // the timer then runs only its extra second.
            long timeTamp = 0;

            try {
                d1 = sdf.parse(model.getEndTime());
                d2 = sdf.parse(model.getNowTime());

                if (d1.getTime() > d2.getTime()) {
                    timeTamp = d1.getTime() - d2.getTime();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The extra 1000 ms gives at least one tick before finishing. For example, an end of
            // 12:00:00 and a now of 10:30:05 give 5,395,000 ms, so the timer runs for 5,396,000
            // ms.
            CountDownTimer countDownTimer = new CountDownTimer(timeTamp + 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    buffer.delete(0, buffer.length());

                    // Hours are not wrapped at 24, and only values below 10 get a leading zero.
                    // About 5,396,000 ms left gives 1 hour; the remaining 1,796,000 ms gives 29
                    // minutes, and then 56 seconds, shown as 01:29:56.
                    long hours = millisUntilFinished / (60 * 60 * 1000);
                    if (hours < 10) {
                        buffer.append("剩余时间 ").append("0").append(hours).append(":");
                    } else {
                        buffer.append("剩余时间 ").append(hours).append(":");
                    }

                    long minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                    if (minutes < 10) {
                        buffer.append("0").append(minutes).append(":");
                    } else {
                        buffer.append(minutes).append(":");
                    }

                    long seconds = (millisUntilFinished % (60 * 1000)) / 1000;
                    if (seconds < 10) {
                        buffer.append("0").append(seconds);
                    } else {
                        buffer.append(seconds);
                    }

                    // The view holder is the one captured when this timer was created. It is
                    // written only while it is still bound to this timer's position.
                    if (viewHolder.getAdapterPosition() == timerPosition) {
                        viewHolder.tvCountDown.setText(buffer);
                    }
                }

                @Override
                public void onFinish() {
                    // Recorded before the position check, so a row that was off screen when time
                    // ran out still shows as ended when it is bound again.
                    endedPositions.add(timerPosition);
                    if (viewHolder.getAdapterPosition() != timerPosition) {
                        return;
                    }
                    showEnded(viewHolder);
                }
            }.start();

            // Pads the list with nulls so set can reach this index even when rows bind out of
            // order; binding position 4 into an empty list adds five slots.
            while (countDownTimers.size() < position + 1) {
                countDownTimers.add(null);
            }
            countDownTimers.set(position, countDownTimer);
        }

        viewHolder.tvBuy.setText(hasStock ? (model.getGrouponNumber() - model.getGrouponCount() != 0 ? "去参团" : "去拼团") : "已抢光");
        viewHolder.tvBuy.setEnabled(hasStock);
        // Runs after the stock label is set, so an ended row's text and disabled state replace it.
        if (endedPositions.contains(position)) {
            showEnded(viewHolder);
        }
        viewHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the model captured at this bind, which is the row the holder currently
                // shows.
                listener.itemClick(model);
            }
        });
    }

    private void showEnded(ContentViewHolder viewHolder) {
        viewHolder.tvCountDown.setText("剩余时间00:00:00:00");
        viewHolder.tvBuy.setText("已结束");
        viewHolder.tvBuy.setEnabled(false);
    }

    @Override
    public int getItemCount() {
        return models != null ? models.length : 0;
    }

    /**
     * Cancels every started timer so none keeps ticking into views, then releases the list.
     */
    public void destroyCountDown() {
        for (CountDownTimer countDownTimer : countDownTimers) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        countDownTimers = null;
    }

    /**
     * Cancels and forgets all timers and ended flags, because they are keyed by position and would
     * otherwise apply to different entries.
     */
    private void resetCountDowns() {
        if (countDownTimers != null) {
            for (CountDownTimer countDownTimer : countDownTimers) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            countDownTimers.clear();
        }
        endedPositions.clear();
    }

    public void setModels(GroupBuyModel[] results) {
        resetCountDowns();
        this.models = results;
        notifyDataSetChanged();
    }

    public void setHasStock(boolean b) {
        hasStock = b;
    }

    /**
     * The array is sized to the list, so toArray fills and returns that same array.
     */
    public void setModels(ArrayList<GroupBuyModel> groupBuymodels) {
        GroupBuyModel[] array = new GroupBuyModel[groupBuymodels.size()];
        resetCountDowns();

        this.models = groupBuymodels.toArray(array);
        notifyDataSetChanged();
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView imageView;
        private TextView tvLastNumber;
        private TextView tvName;
        private TextView tvCountDown;
        private TextView tvDesc;
        private TextView tvBuy;

        ContentViewHolder(View itemView) {
            super(itemView);
            imageView = (CircleImageView) itemView.findViewById(R.id.civ_good_detail_tg_avatar);
            tvLastNumber = (TextView) itemView.findViewById(R.id.tv_good_detail_tg_number);
            tvName = (TextView) itemView.findViewById(R.id.tv_good_detail_tg_name);
            tvCountDown = (TextView) itemView.findViewById(R.id.tv_good_detail_tg_count_down);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_good_detail_tg_desc);
            tvBuy = (TextView) itemView.findViewById(R.id.tv_good_detail_tg_buy);
        }
    }

    public interface OnItemClickListener {
        void itemClick(GroupBuyModel model);
    }
}
