/*
 * Groups the category list, slide banners, a hot product window and a jf string for one index
 * response.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;
import com.garrovia.sdk.DataCenter.Sales.Model.HomeDataBanner;

public class JFIndexResponse extends MKBaseResponse {
    private JFIndexCateModel[] categoryList;
    /**
     * The field name keeps its underscore, and the getter name follows it as getIntegral_slide.
     */
    private HomeDataBanner[] integral_slide;
    private JFIndexHotModel hotProductWindow;
    /**
     * A String with a getter only.
     */
    private String jf;

    public JFIndexCateModel[] getCategoryList() {
        return categoryList;
    }

    public HomeDataBanner[] getIntegral_slide() {
        return integral_slide;
    }

    public JFIndexHotModel getHotProductWindow() {
        return hotProductWindow;
    }

    public String getJf() {
        return jf;
    }
}
