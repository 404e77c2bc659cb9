/*
 * Serializable, read-only record of one product consultation and its reply: eight String fields
 * with getters and no setters, so instances cannot be filled through methods of this class.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class ProductConsultModel implements Serializable {
/**
 * PRODUCT_NAME
 PRODUCT_MAIN_IMAGE_KEY
 UUID
 CONSULT_CONTENT
 CONSULT_TITLE
 CREATE_OPE_TIME
 REPLY_CONTENT
 REPLY_TIME*/

    private String productName;
    /**
     * Each upper-case name in the comment above matches one field once the underscores are dropped
     * and the words camel-cased, for example CREATE_OPE_TIME to createOpeTime.
     */
    private String productMainImageKey;
    private String uuid;
    private String consultContent;
    private String consultTitle;
    /**
     * createOpeTime and replyTime are plain Strings with no format checked, so comparing two times
     * needs parsing by the caller.
     */
    private String createOpeTime;
    private String replyContent;
    private String replyTime;

    public String getProductName() {
        return productName;
    }

    public String getProductMainImageKey() {
        return productMainImageKey;
    }

    public String getUuid() {
        return uuid;
    }

    public String getConsultContent() {
        return consultContent;
    }

    public String getConsultTitle() {
        return consultTitle;
    }

    public String getCreateOpeTime() {
        return createOpeTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }


}
