/*
 * Tracks the page number for paged lists driven by a PtrClassicFrameLayout's pull-to-refresh and
 * load-more. Callers read getNowPage and getPageShow to build a request, then call setTotalPage
 * with the server's page count after each response. setTotalPage treats the response as a refresh
 * while nowPage is still 1, and as a load-more otherwise. It advances nowPage when more pages
 * remain, toggles load-more on the layout, ends its busy state and notifies the optional listener.
 * A refresh must call resetNowPage before requesting.
 */
package com.garrovia.customer.utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * 此类用于：自己封装分页功能类
 * 1、下拉刷新始终get第一页
 * 2、加载更多数据，增加1页信息
 */
public class PageUtil {
    // 默认当前页码为1，展示20条数据
    public static final int defaultNowPage = 1;
    /**
     * pageShow has no setter, so getPageShow always returns 20.
     */
    public static final int defaultPageShow = 20;

    // 当前页码数
    private int nowPage = defaultNowPage;
    // 当前展示多少条数据
    private int pageShow = defaultPageShow;
    // 总页码数，通过服务器返回
    private int totalPage = defaultNowPage;
    // PtrClassicFrameLayout，用于控制通知它刷新完毕
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    // 监听
    private PageUtilListener pageUtilListener;

    /**
     * 构造方法：外界不传listener
     *
     * @param ptrClassicFrameLayout
     */
    public PageUtil(PtrClassicFrameLayout ptrClassicFrameLayout) {
        // Callbacks in setTotalPage are skipped until setPageUtilListener supplies a listener.
        this.ptrClassicFrameLayout = ptrClassicFrameLayout;
    }

    /**
     * 构造方法：外界传listener
     *
     * @param ptrClassicFrameLayout
     * @param pageUtilListener
     */
    public PageUtil(PtrClassicFrameLayout ptrClassicFrameLayout, PageUtilListener pageUtilListener) {
        this.pageUtilListener = pageUtilListener;
        this.ptrClassicFrameLayout = ptrClassicFrameLayout;
    }

    /**
     * 重置页码数为1
     */
    public void resetNowPage() {
        // Without this call, a refresh that follows a load-more is handled as a load-more by
        // setTotalPage.
        this.nowPage = defaultNowPage;
    }

    /**
     * 当前页码数
     *
     * @return
     */
    public int getNowPage() {
        // After setTotalPage has advanced it, this is already the next page to request.
        return nowPage;
    }

    /**
     * 每页显示数据条数
     *
     * @return
     */
    public int getPageShow() {
        return pageShow;
    }

    /**
     * 获取数据后，需要调用此方法，来正确设置第几页
     *
     * @param totalPage
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;

        // 如果是下拉刷新
        if (nowPage == defaultNowPage) {
            // 如果总页数等于当前页，说明没有更多数据
            if (totalPage == nowPage) {
                // 关闭加载更多
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            } else {
                // Example: totalPage 3, nowPage 1 gives nowPage 2 and enables load-more. Only
                // equality stops paging, so a totalPage of 0 also advances to page 2.
                nowPage += 1;
                // 表示底部有加载栏出来
                ptrClassicFrameLayout.setLoadMoreEnable(true);
            }
            // 给ptr一个通知，刷新结束
            ptrClassicFrameLayout.refreshComplete();
            // 如果它在加载更多中，就不需要了，因为显然下拉已经结束了
            if (ptrClassicFrameLayout.isLoadingMore()) {
                // 借助loadMoreComplete方法来关闭更多的显示状态
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

            // 回调
            if (pageUtilListener != null) {
                // Tells the listener a refresh-type result was applied.
                pageUtilListener.onPagePullDataFinish();
            }
        } else {
            // 如果没有下一页了
            if (totalPage == nowPage) {
                // 关闭加载更多
                ptrClassicFrameLayout.setLoadMoreEnable(false);
            } else {
                // Example: nowPage 2, totalPage 3 gives nowPage 3. The next response with
                // totalPage 3 then matches and disables load-more.
                nowPage += 1;
                // Only this branch calls loadMoreComplete; the last-page branch just disables
                // load-more.
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            // 回调
            if (pageUtilListener != null) {
                pageUtilListener.onPageLoadMoreDataFinish();
            }
        }
    }

    public void setPageUtilListener(PageUtilListener pageUtilListener) {
        this.pageUtilListener = pageUtilListener;
    }

    /**
     * Lets the caller react after setTotalPage, separately for refresh and load-more results.
     */
    public interface PageUtilListener {

        // 下拉刷新
        void onPagePullDataFinish();

        // 加载更多
        void onPageLoadMoreDataFinish();

    }

}
