/*
 * Invoice details for an order: category, content, title and type. Category, content and title can
 * be set, but invoiceType is get-only.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class InvoiceModel implements Serializable {
    private String invoiceCate;
    private String invoiceContent;
    private String invoiceTitle;
    /**
     * invoiceType has no setter, so code changing the other three fields cannot change the type
     * along with them.
     */
    private String invoiceType;

    public String getInvoiceCate() {
        return invoiceCate;
    }

    public void setInvoiceCate(String invoiceCate) {
        this.invoiceCate = invoiceCate;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }
}
