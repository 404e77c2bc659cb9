/*
 * Product comment page response: an array of appraisal entries plus all, good, middle, bad and
 * with-picture counts, all read-only.
 */
package com.garrovia.sdk.DataCenter.Item.CommentModel;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Item.Model.ProductAppraiseContent;

public class CommentResponse extends MKBaseResponse {
    /**
     * The counts are strings held apart from list, and nothing here ties them to list.length;
     * parse them before doing arithmetic.
     */
    private String allCount;
    private String badCount;
    private String goodCount;
    private ProductAppraiseContent[] list;
    private String middleCount;
    private String picCount;

    public String getAllCount() {
        return allCount;
    }

    public String getBadCount() {
        return badCount;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public ProductAppraiseContent[] getList() {
        return list;
    }

    public String getMiddleCount() {
        return middleCount;
    }

    public String getPicCount() {
        return picCount;
    }
}
