/*
 * Feeds a RecyclerView page made of a banner carousel at row 0, a block of up to three flash-sale
 * products at row 1, a single ad row at row 2, and one promotion row per entry from row 3 on.
 * Callers fill four lists through setters that store the reference and never notify the adapter;
 * binding reads the lists directly. The product block runs its own one-second java.util.Timer that
 * advances each product's server clock and posts remaining day, hour, minute and second values to
 * the holder's handler, stopping and restarting as the row leaves and re-enters the window.
 * Promotion rows take their remaining time from CountDownInfo entries built when promotions are
 * set and hand each row view to an injected CountDownTask for ticking.
 */
package com.garrovia.customer.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrovia.customer.Custome.MultiScreenView.TMMultiScreenView;
import com.garrovia.customer.Fragment.Home.ViewHolder.ScrollBannerViewHolder;
import com.garrovia.customer.Fragment.Special.ViewHolder.SpecialListViewHolder;
import com.garrovia.customer.Fragment.Special.ViewHolder.SpecialSalesItemViewHolder;
import com.garrovia.customer.Fragment.Special.ViewHolder.SpecialSingleBannerViewHolder;
import com.garrovia.customer.R;
import com.garrovia.customer.utils.ActionClickUtil;
import com.garrovia.customer.utils.CountDownInfo;
import com.garrovia.customer.utils.CountDownTask;
import com.garrovia.customer.utils.CountDownTimers;
import com.garrovia.sdk.DataCenter.Sales.Model.ActionModel;
import com.garrovia.sdk.DataCenter.Sales.Model.PlatformSalesModel;
import com.garrovia.sdk.DataCenter.Sales.Model.SalesProductModel;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.AndroidUtil;
import com.garrovia.sdk.Utils.L;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SpecialAdapter extends RecyclerView.Adapter {

    /**
     * Row positions double as view types, because getItemViewType returns the position; positions
     * 0 to 2 are the fixed rows and every other value falls to the promotion list holder.
     */
    public static final int SCROLL_BANNER = 0;
    public static final int SALES_ITEM = 1;
    public static final int SINGLE_BANNER_ONE = 2;
    private Context mcontext;
    /**
     * Holders last bound for each row kind; the carousel scroll listener reads
     * scrollBannerViewHolder when an event fires, so it follows whichever carousel holder was
     * bound most recently.
     */
    private ScrollBannerViewHolder scrollBannerViewHolder;
    private SpecialSalesItemViewHolder salesItemViewHolder;
    private SpecialSingleBannerViewHolder singleBannerViewHolder;
    private SpecialListViewHolder specialListViewHolder;
    /**
     * Only a scratch slot for onCreateViewHolder; it keeps the last holder created and nothing
     * else reads it.
     */
    private RecyclerView.ViewHolder recyViewHolder;  //总实例
    /**
     * Lists start empty rather than null so getItemCount and binding work before any setter runs;
     * the setters store the caller's list itself, so later changes to it show up at the next bind.
     */
    private List<ActionModel> flashSaleList = new ArrayList<>();//轮播数据
    private List<SalesProductModel> flashSaleProductList = new ArrayList<>();//商品数据
    private List<ActionModel> tMFirstAdList = new ArrayList<>();//广告数据
    private List<PlatformSalesModel> flashSalePromotionList = new ArrayList<>();//列表数据
    private SpecialOnItemClickListener specialOnItemClickListener;
    /**
     * Stays null until setCountDownTask; while null, startCountDown does nothing, so promotion
     * rows with time left show no ticking.
     */
    private CountDownTask mCountDownTask;
    //每一个倒计时任务的内容
    List<CountDownInfo> downInfos = new ArrayList<>();
    /**
     * Shared by the product block; a cancelled java.util.Timer cannot take new tasks, so
     * specialSalesItemDownTime cancels and replaces it instead of rescheduling.
     */
    Timer timer = new Timer();
    /**
     * Set when the product row detaches and cleared when it reattaches; it starts false, so the
     * first attach leaves starting the timer to onBindViewHolder.
     */
    private boolean salesTimerDetached;
    /**
     * Remembers which carousel view already carries the scroll listener, so rebinding the same
     * view does not stack a second listener.
     */
    private View scrollListenerView;

    /**
     * The context is used to inflate layouts, read the screen width and start click actions.
     */
    public SpecialAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * Every position is its own view type, so a holder is only ever reused for the same position;
     * onCreateViewHolder receives the position as viewType and branches on it.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据位置获取视图类型
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is the identity here, so this switches on the row position itself; 3 and
        // above all get a promotion list holder.
        switch (getItemViewType(viewType)) {
            case SCROLL_BANNER:
                recyViewHolder = new ScrollBannerViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.view_pub_carousel, parent, false));
                break;
            case SALES_ITEM:
                recyViewHolder = new SpecialSalesItemViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.special_component_sales_banner, parent, false));
                // Kept final so the attach listener below can restart the timer on this same
                // holder.
                final SpecialSalesItemViewHolder salesHolder = (SpecialSalesItemViewHolder) recyViewHolder;
                // The sales countdown stops when its row leaves the window and starts again when
                // it returns.
                recyViewHolder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Restarts only after a real detach and only when there are products to
                        // count down; specialSalesItemDownTime cancels the running timer first, so
                        // a bind that also starts it still leaves one task.
                        if (salesTimerDetached && flashSaleProductList != null && flashSaleProductList.size() > 0) {
                            salesTimerDetached = false;
                            specialSalesItemDownTime(salesHolder);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        salesTimerDetached = true;
                        // Stops the shared timer and every further tick to this holder; the Timer
                        // instance is unusable afterwards and is replaced on the next start.
                        timer.cancel();
                    }
                });
                break;
            case SINGLE_BANNER_ONE:
                recyViewHolder = new SpecialSingleBannerViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.special_component_single_banner, parent, false));
                break;
            default:
                recyViewHolder = new SpecialListViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_special_produce_show_list, parent, false));
                break;
        }

        return recyViewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case SCROLL_BANNER:
                scrollBannerViewHolder = (ScrollBannerViewHolder) holder;
                // Stretches the page indicator to at least the screen width.
                scrollBannerViewHolder.getTmMultiScreenViewScroller().setMinimumWidth(AndroidUtil.getScreenWidth(mcontext));
                // Compared by reference, so a newly created carousel view gets its own listener
                // exactly once.
                if (scrollListenerView != scrollBannerViewHolder.getTmMultiScreenView()) {
                    scrollListenerView = scrollBannerViewHolder.getTmMultiScreenView();
                    scrollBannerViewHolder.getTmMultiScreenView().addOnScrollListener(new TMMultiScreenView.OnScrollListener() {

                        @Override
                        public void onViewScrollFinished(int oldPos, int newPos, boolean isTurnPage) {
                            // Moves the indicator to the page the carousel settled on.
                            scrollBannerViewHolder.getTmMultiScreenViewScroller().setCurrentPage(newPos);
                        }

                        @Override
                        public void onScroll(int offset) {
                            // Passes the carousel's current width and the raw scroll offset to the
                            // indicator on every scroll step.
                            scrollBannerViewHolder.getTmMultiScreenViewScroller().scrollCompute(scrollBannerViewHolder.getTmMultiScreenView().getWidth(), offset);
                        }
                    });
                }
                // One URL per banner in list order, so page i of the carousel matches
                // flashSaleList entry i, which the click handler relies on.
                ArrayList<String> imagelist = new ArrayList<>();
                for (int i = 0; i < flashSaleList.size(); i++) {
                    imagelist.add(flashSaleList.get(i).getImageUrl());
                }
                if (imagelist != null) {
                    // Page count and child views are reset on each bind; removeAllViews keeps
                    // pages from piling up when the row is rebound.
                    scrollBannerViewHolder.getTmMultiScreenViewScroller().setNumPages(imagelist.size());

                    scrollBannerViewHolder.getTmMultiScreenView().removeAllViews();
                    for (String image : imagelist) {
                        scrollBannerViewHolder.getTmMultiScreenView().addView(getBannerView(image));
                    }

                    // Replaced on every bind; the handler reads flashSaleList when tapped and runs
                    // that entry's action type.
                    scrollBannerViewHolder.getTmMultiScreenView().setOnItemClick(new TMMultiScreenView.OnItemClick() {

                        @Override
                        public void onItemClick(View view, int position) {
                            if (flashSaleList != null && flashSaleList.size() >= position) {
                                ActionModel bannerModel = flashSaleList.get(position);
                                ActionClickUtil.onClickActionTyleComp(mcontext, bannerModel.getActionType());
                            }
                        }
                    });

                }
                break;
            case SALES_ITEM:
                salesItemViewHolder = (SpecialSalesItemViewHolder) holder;

                // Shows up to three products from the front of the list; a slot whose product is
                // missing keeps whatever it showed before, and an empty list leaves the row
                // untouched and starts no timer.
                if (flashSaleProductList != null && flashSaleProductList.size() > 0) {
                    if (flashSaleProductList.size() > 0) {
                        salesItemViewHolder.getTv_limit_item_name().setText(flashSaleProductList.get(0).getProductName());
                        salesItemViewHolder.getTv_local_life_item_price().setText("\uffe5" + flashSaleProductList.get(0).getProductPrice());
                        MKImage.getInstance().getImage(flashSaleProductList.get(0).getProductImage(), salesItemViewHolder.getImg_local_life_item_img());

                        // Slot 0 opens the detail page with its product and promotion ids, taken
                        // from the list at tap time.
                        salesItemViewHolder.getSpecial_item_left().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SalesProductModel salesProductModel = flashSaleProductList.get(0);
                                ActionClickUtil.startDetailActivity(mcontext, salesProductModel.getProductUuid(), salesProductModel.getPromotionUuid());
                            }
                        });

                    }
                    if (flashSaleProductList.size() > 1) {
                        salesItemViewHolder.getTv_limit_item_name1().setText(flashSaleProductList.get(1).getProductName());
                        salesItemViewHolder.getTv_local_life_item_price1().setText(("\uffe5" + flashSaleProductList.get(1).getProductPrice()));
                        MKImage.getInstance().getImage(flashSaleProductList.get(1).getProductImage(), salesItemViewHolder.getImg_local_life_item_img1());

                        // The second product sits in the relative_non_top area and the third in
                        // relative_top; each click checks the size again because the list may have
                        // been replaced since binding.
                        salesItemViewHolder.getRelative_non_top().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (flashSaleProductList != null && flashSaleProductList.size() > 1) {
                                    SalesProductModel salesProductModel = flashSaleProductList.get(1);
                                    ActionClickUtil.startDetailActivity(mcontext, salesProductModel.getProductUuid(), salesProductModel.getPromotionUuid());
                                }
                            }
                        });
                    }

                    if (flashSaleProductList.size() > 2) {
                        salesItemViewHolder.getTv_limit_item_name2().setText(flashSaleProductList.get(2).getProductName());
                        salesItemViewHolder.getTv_local_life_item_price2().setText(("\uffe5" + flashSaleProductList.get(2).getProductPrice()));
                        MKImage.getInstance().getImage(flashSaleProductList.get(2).getProductImage(), salesItemViewHolder.getImg_local_life_item_img2());

                        salesItemViewHolder.getRelative_top().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (flashSaleProductList != null && flashSaleProductList.size() > 2) {
                                    SalesProductModel salesProductModel = flashSaleProductList.get(2);
                                    ActionClickUtil.startDetailActivity(mcontext, salesProductModel.getProductUuid(), salesProductModel.getPromotionUuid());
                                }
                            }
                        });
                    }
                    // Starts or restarts the one-second tick for this holder after the slots are
                    // filled.
                    specialSalesItemDownTime(salesItemViewHolder);
                }
                break;
            case SINGLE_BANNER_ONE:
                singleBannerViewHolder = (SpecialSingleBannerViewHolder) holder;

                // The ad row is counted either way; with no ad it is set to GONE so it takes no
                // space, and only the first ad is ever used.
                if (tMFirstAdList != null && tMFirstAdList.size() > 0) {
                    singleBannerViewHolder.getItem_single_ll().setVisibility(View.VISIBLE);
                    MKImage.getInstance().getImage(tMFirstAdList.get(0).getImageUrl(), singleBannerViewHolder.getBannerImage());

                    singleBannerViewHolder.getItem_single_ll().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActionClickUtil.onClickActionTyleComp(mcontext, tMFirstAdList.get(0).getActionType());
                        }
                    });
                } else {
                    singleBannerViewHolder.getItem_single_ll().setVisibility(View.GONE);
                }
                break;
            default:
                specialListViewHolder = ((SpecialListViewHolder) holder);
                // Index is position minus 3; when no model is found the image and name keep their
                // previous content.
                PlatformSalesModel salesModel = getPlatformSalesItem(position);
                if (salesModel != null) {
                    MKImage.getInstance().getImage(salesModel.getIconUrl(), specialListViewHolder.getItem_special_list_iv());
                    specialListViewHolder.getItem_spcial_list_name().setText(salesModel.getPromotionName());
                }
                View itemView = specialListViewHolder.itemView;
                final CountDownInfo countDownInfo = getCountDownInfo(position);
                // millis was fixed when the promotion list was set; zero or less shows the end
                // label and cancels any countdown the task holds for this view.
                if (countDownInfo.millis > 0) {
                    startCountDown(position, countDownInfo, itemView);
                } else {
                    //不开始倒计时
                    cancelCountDown(position, countDownInfo, itemView);
                }
                specialListViewHolder.getItem_spcial_list_ll().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (specialOnItemClickListener != null) {
                            // Reports the promotion index rather than the adapter position, so the
                            // row at position 3 reports 0.
                            specialOnItemClickListener.OnShowCaseItemClickListener(v, position - 3);
                        }
                    }
                });
                break;
        }

    }

    public PlatformSalesModel getPlatformSalesItem(int position) {

        // Skips the two fixed rows and the ad row, which stays in place even when hidden. Example:
        // position 3 maps to index 0. Returns null when the index is out of range.
        int pos = position - 3;
        if (pos >= 0 && flashSalePromotionList != null && flashSalePromotionList.size() > pos) {
            return flashSalePromotionList.get(pos);
        }
        return null;
    }

    /**
     * Same position-to-index mapping as getPlatformSalesItem, applied to downInfos, which
     * setFlashSalePromotionList keeps the same length and order as the promotion list; null when
     * the index is out of range.
     */
    public CountDownInfo getCountDownInfo(int position) {

        int pos = position - 3;
        if (pos >= 0 && downInfos != null && downInfos.size() > pos) {
            return downInfos.get(pos);
        }
        return null;
    }

    @Override
    public int getItemCount() {

        // Two fixed rows (carousel and sales block) plus one per promotion, plus one more for the
        // ad row, which is always present and hidden when there is no ad.
        return 2 + flashSalePromotionList.size() + 1;
    }


    /**
     * bannerScroller
     */
    private View getBannerView(String imgUrl) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied; a
        // null URL still yields an empty page, keeping the child count equal to the page count set
        // on the indicator.
        View v = LayoutInflater.from(mcontext).inflate(R.layout.view_bannercover_item, null);
        if (imgUrl != null) {
            ImageView imgScene = ((ImageView) v.findViewById(R.id.bannercover_item));
            MKImage.getInstance().getImage(imgUrl, imgScene);
            v.setTag(imgUrl);
        }
        return v;
    }

    public SpecialOnItemClickListener getSpecialOnItemClickListener() {
        return specialOnItemClickListener;
    }

    public void setSpecialOnItemClickListener(SpecialOnItemClickListener specialOnItemClickListener) {
        this.specialOnItemClickListener = specialOnItemClickListener;
    }

    public List<ActionModel> getFlashSaleList() {
        return flashSaleList;
    }

    /**
     * Like the other list setters, this only stores the reference; rows change only after the
     * adapter is notified.
     */
    public void setFlashSaleList(List<ActionModel> flashSaleList) {
        this.flashSaleList = flashSaleList;
    }

    public List<SalesProductModel> getFlashSaleProductList() {
        return flashSaleProductList;
    }

    /**
     * The timer task reads this field on every tick, so a replaced list is picked up on the next
     * second.
     */
    public void setFlashSaleProductList(List<SalesProductModel> flashSaleProductList) {
        this.flashSaleProductList = flashSaleProductList;
    }

    public List<PlatformSalesModel> getFlashSalePromotionList() {
        return flashSalePromotionList;
    }

    public void setFlashSalePromotionList(List<PlatformSalesModel> flashSalePromotionList) {
        this.flashSalePromotionList = flashSalePromotionList;
        // Cleared first, even for a null list, so countdown entries always match the current
        // promotions; n promotions leave n entries and a null or empty list leaves none.
        downInfos.clear();
        if (flashSalePromotionList != null && !flashSalePromotionList.isEmpty()) {
            for (PlatformSalesModel fspl : flashSalePromotionList) {
                CountDownInfo countDownInfo = new CountDownInfo();
                countDownInfo.countDownInterval = 1;
                // Both strings go through changeTimestamp with the same rules, so an end one hour
                // after the server time gives 3600000 ms; a string that fails to parse counts as
                // 0.
                countDownInfo.millis = changeTimestamp(fspl.getEndTime()) - changeTimestamp(fspl.getCurrenSysTime());
                downInfos.add(countDownInfo);
            }
        }
    }

    public List<ActionModel> gettMFirstAdList() {
        return tMFirstAdList;
    }

    public void settMFirstAdList(List<ActionModel> tMFirstAdList) {
        this.tMFirstAdList = tMFirstAdList;
    }

    /**
     * The adapter calls only OnShowCaseItemClickListener; the onClick inherited from
     * View.OnClickListener is never invoked from here.
     */
    public interface SpecialOnItemClickListener extends View.OnClickListener {

        void OnShowCaseItemClickListener(View view, int pos);

    }

    /**
     * 将时间字符串转时间戳
     *
     * @param timeStr
     * @return
     */
    private long changeTimestamp(String timeStr) {
        L.i("timeStr = ", timeStr);
        String format_ymd = "yyyy-MM-dd";
        String format_hms = "HH:mm:ss";
        SimpleDateFormat sdf;

        // A trimmed length of exactly 10, the length of yyyy-MM-dd, picks the date-only pattern,
        // giving midnight in the default time zone; anything else, empty or null included, is
        // parsed as yyyy-MM-dd HH:mm:ss.
        if (!TextUtils.isEmpty(timeStr) && format_ymd.length() == timeStr.trim().length()) {
            sdf = new SimpleDateFormat(format_ymd);
        } else {
            sdf = new SimpleDateFormat(format_ymd + " " + format_hms);
        }

        Date date;
        // Stays 0 when parsing throws ParseException, so a malformed string turns into the epoch
        // instead of an error.
        long sysTimeLong = 0;
        try {
            date = sdf.parse(timeStr);
            sysTimeLong = date.getTime();//获取时间的时间戳
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sysTimeLong;
    }


    public void specialSalesItemDownTime(SpecialSalesItemViewHolder remainTimeHolder) {
        // Cancel before replacing: keeping the old Timer alive would tick the same holder twice,
        // and scheduling on a cancelled Timer throws IllegalStateException.
        timer.cancel();
        timer = new Timer();
        TimerTask countDownTimerTask = new SpecialSalesItemCDownTimerTask(remainTimeHolder);
        // First run is immediate, then every 1000 ms on the Timer's own background thread, not the
        // UI thread.
        timer.schedule(countDownTimerTask, 0, 1000);
    }

    /**
     * 拿到剩余时间
     *
     * @param remainTimeHolder
     */
    public void setSpecialSalesItemRemainTime(SpecialSalesItemViewHolder remainTimeHolder) {
        // Builds one Message whose bundle carries day, hour, minite and second for slot 0 and the
        // same keys suffixed 1 and 2 for the other slots; it runs on the Timer thread.
        Message msg = new Message();
        Bundle data = msg.getData();
        long remainTimestamp = remainTimeHolder.endTimestamp - remainTimeHolder.currentSysTimestamp;

        long d, h, m, s;
        // Example: 90061000 ms remaining is 90061 s, so s = 90061 % 60 = 1, m = 1501 % 60 = 1,
        // total hours 25, d = 25 / 24 = 1 and h = 25 % 24 = 1, giving 1 day 01:01:01. Zero or
        // negative remaining time sends all zeros.
        if (remainTimestamp > 0) {
            long _timestamp = remainTimestamp / 1000;  //得到秒
            s = (long) Math.floor(Math.abs(_timestamp) % 60);
            m = (long) Math.floor((Math.abs(_timestamp) / 60) % 60);
            h = (long) Math.floor(Math.abs((Math.abs(_timestamp) / 60) / 60));
            d = (long) Math.floor((Math.abs(h) / 24));
            h = (h % 24);

            data.putLong("day", d);
            data.putLong("hour", h);
            data.putLong("minite", m);
            data.putLong("second", s);
        } else {
            data.putLong("day", 0);
            data.putLong("hour", 0);
            data.putLong("minite", 0);
            data.putLong("second", 0);
        }


        // Slots 1 and 2 repeat the same math on their own holder fields; for a slot with no
        // product the values come from whatever those holder fields already hold.
        long remainTimestamp1 = remainTimeHolder.endTimestamp1 - remainTimeHolder.currentSysTimestamp1;
        if (remainTimestamp1 > 0) {
            long _timestamp = remainTimestamp1 / 1000;  //得到秒
            s = (long) Math.floor(Math.abs(_timestamp) % 60);
            m = (long) Math.floor((Math.abs(_timestamp) / 60) % 60);
            h = (long) Math.floor(Math.abs((Math.abs(_timestamp) / 60) / 60));
            d = (long) Math.floor((Math.abs(h) / 24));
            h = (h % 24);

            data.putLong("day1", d);
            data.putLong("hour1", h);
            data.putLong("minite1", m);
            data.putLong("second1", s);
        } else {
            data.putLong("day1", 0);
            data.putLong("hour1", 0);
            data.putLong("minite1", 0);
            data.putLong("second1", 0);
        }

        long remainTimestamp2 = remainTimeHolder.endTimestamp2 - remainTimeHolder.currentSysTimestamp2;
        if (remainTimestamp2 > 0) {
            long _timestamp = remainTimestamp2 / 1000;  //得到秒
            s = (long) Math.floor(Math.abs(_timestamp) % 60);
            m = (long) Math.floor((Math.abs(_timestamp) / 60) % 60);
            h = (long) Math.floor(Math.abs((Math.abs(_timestamp) / 60) / 60));
            d = (long) Math.floor((Math.abs(h) / 24));
            h = (h % 24);

            data.putLong("day2", d);
            data.putLong("hour2", h);
            data.putLong("minite2", m);
            data.putLong("second2", s);
        } else {
            data.putLong("day2", 0);
            data.putLong("hour2", 0);
            data.putLong("minite2", 0);
            data.putLong("second2", 0);
        }

        // handleMessage runs on the looper the holder's handler was built with, which is where the
        // views can be updated.
        remainTimeHolder.cdownHandler.sendMessage(msg);
    }

    /**
     * An inner class, so each run reads the adapter's current product list rather than a copy
     * taken when scheduled.
     */
    final class SpecialSalesItemCDownTimerTask extends TimerTask {

        SpecialSalesItemViewHolder remainTimeHolder;

        SpecialSalesItemCDownTimerTask(SpecialSalesItemViewHolder remainTimeHolder) {
            this.remainTimeHolder = remainTimeHolder;
        }

        @Override
        public void run() {
            //累加当前时间轴并且每赋值一次
            if (flashSaleProductList != null && flashSaleProductList.size() > 0 && flashSaleProductList.get(0) != null) {
                // -1 marks a product whose server time is not parsed yet: the first tick parses it
                // once, then the stored value advances locally by 1000 ms per tick and lives on
                // the product model, so it carries over timer restarts. The end time is re-parsed
                // each tick. Because the add comes before the first display, the first value shown
                // is already one second below the server difference.
                if (flashSaleProductList.get(0).currentSysTimeStamp == -1) {
                    flashSaleProductList.get(0).currentSysTimeStamp = changeTimestamp(flashSaleProductList.get(0).getCurrentSysTime());
                }
                flashSaleProductList.get(0).currentSysTimeStamp = flashSaleProductList.get(0).currentSysTimeStamp + 1000;
                remainTimeHolder.endTimestamp = changeTimestamp(flashSaleProductList.get(0).getPromotionEndTime());
                remainTimeHolder.currentSysTimestamp = flashSaleProductList.get(0).currentSysTimeStamp;
            }
            if (flashSaleProductList != null && flashSaleProductList.size() > 1 && flashSaleProductList.get(1) != null) {
                if (flashSaleProductList.get(1).currentSysTimeStamp == -1) {
                    flashSaleProductList.get(1).currentSysTimeStamp = changeTimestamp(flashSaleProductList.get(1).getCurrentSysTime());
                }
                flashSaleProductList.get(1).currentSysTimeStamp = flashSaleProductList.get(1).currentSysTimeStamp + 1000;
                remainTimeHolder.endTimestamp1 = changeTimestamp(flashSaleProductList.get(1).getPromotionEndTime());
                remainTimeHolder.currentSysTimestamp1 = flashSaleProductList.get(1).currentSysTimeStamp;

            }
            if (flashSaleProductList != null && flashSaleProductList.size() > 2 && flashSaleProductList.get(2) != null) {
                if (flashSaleProductList.get(2).currentSysTimeStamp == -1) {
                    flashSaleProductList.get(2).currentSysTimeStamp = changeTimestamp(flashSaleProductList.get(2).getCurrentSysTime());
                }
                flashSaleProductList.get(2).currentSysTimeStamp = flashSaleProductList.get(2).currentSysTimeStamp + 1000;
                remainTimeHolder.endTimestamp2 = changeTimestamp(flashSaleProductList.get(2).getPromotionEndTime());
                remainTimeHolder.currentSysTimestamp2 = flashSaleProductList.get(2).currentSysTimeStamp;
            }

            // Called even when the list is empty, so the holder still receives a message every
            // second.
            setSpecialSalesItemRemainTime(remainTimeHolder);
        }
    }


    private void startCountDown(final int position, final CountDownInfo countDownInfo, View convertView) {
        // With no task set the time text is left as it was. This adapter never lowers
        // countDownInfo.millis after computing it, so each bind passes the full amount computed in
        // setFlashSalePromotionList.
        if (mCountDownTask != null) {
            //防止数据错乱，需要传入tag
            mCountDownTask.until(convertView, countDownInfo.millis, countDownInfo.countDownInterval, new CountDownTimers.OnCountDownListener() {
                @Override
                public void onTick(View view, long millisUntilFinished) {
                    //更新倒计时显示
                    doOnTick(position, view, millisUntilFinished,countDownInfo.countDownInterval);
                }

                @Override
                public void onFinish(View view) {
                    //更新倒计时显示
                    doOnFinish(position, view);
                }
            });
        }
    }

    private void doOnTick(int position, View view, long millisUntilFinished,long countDownInterval) {
        TextView textView = (TextView) view.findViewById(R.id.item_spcial_list_time);
        // Hours are not folded into days: 90061000 ms becomes 90061 s and is shown as 25:01:01
        // after the fixed prefix.
        millisUntilFinished = millisUntilFinished / 1000;  //得到秒
        long s = (long) Math.floor(Math.abs(millisUntilFinished) % 60);
        long m = (long) Math.floor((Math.abs(millisUntilFinished) / 60) % 60);
        long h = (long) Math.floor(Math.abs(millisUntilFinished) / 3600);
        String text = "剩余:" + converTime(h) + ":" + converTime(m) + ":" + converTime(s);
        textView.setText(text);
    }

    /**
     * The 00 pattern pads to at least two digits and keeps longer values whole, so 5 becomes 05
     * and 125 stays 125.
     */
    public static String converTime(double time) {
        DecimalFormat df = new DecimalFormat("00");//格式化小数
        return df.format(time);
    }

    /**
     * Writes the same fixed end label that cancelCountDown sets.
     */
    private void doOnFinish(int position, View view) {
        TextView textView = (TextView) view.findViewById(R.id.item_spcial_list_time);

        textView.setText("结束");
    }

    /**
     * Stops any countdown the task holds for this view, then writes the end label; the label is
     * written even when no task has been set.
     */
    private void cancelCountDown(int position, CountDownInfo countDownInfo, View convertView) {
        if (mCountDownTask != null) {
            mCountDownTask.cancel(convertView);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.item_spcial_list_time);
        textView.setText("结束");
    }

    /**
     * Swapping in a different task rebinds every row so promotion rows start ticking under it;
     * passing an equal task changes nothing and triggers no rebind.
     */
    public void setCountDownTask(CountDownTask countDownTask) {
        if (!objEquals(mCountDownTask, countDownTask)) {
            mCountDownTask = countDownTask;
            notifyDataSetChanged();
        }
    }

    /**
     * Null-safe equality: two nulls are equal, null against non-null is not, otherwise the first
     * object's equals decides.
     */
    public boolean objEquals(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
