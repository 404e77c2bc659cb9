/*
 * Mutable consultation about a product: a title and content, plus the product uuid, SKU number and
 * store uuid that identify what is asked about. Every field has a getter and setter and none is
 * checked, so unset fields stay null.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class ConsultModel implements Serializable {
    private String consultContent;
    private String consultTitle;
    private String productUuid;
    /**
     * skuNo and productUuid are set independently, and nothing here checks that the SKU belongs to
     * the product.
     */
    private String skuNo;
    private String storeUuid;

    public String getConsultContent() {
        return consultContent;
    }

    public void setConsultContent(String consultContent) {
        this.consultContent = consultContent;
    }

    public String getConsultTitle() {
        return consultTitle;
    }

    public void setConsultTitle(String consultTitle) {
        this.consultTitle = consultTitle;
    }

    public String getProductUuid() {
        return productUuid;
    }

    public void setProductUuid(String productUuid) {
        this.productUuid = productUuid;
    }

    public String getSkuNo() {
        return skuNo;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public String getStoreUuid() {
        return storeUuid;
    }

    public void setStoreUuid(String storeUuid) {
        this.storeUuid = storeUuid;
    }
}
