/*
 * Holds a list of DetailList entries behind a getter and setter; the setter keeps the caller's
 * list itself rather than a copy.
 */
package com.garrovia.customer.Fragment.OrderList.Model;

import com.garrovia.sdk.DataCenter.Order.Model.DetailList;

import java.util.ArrayList;

public class OrderDetailListModel {

    ArrayList<DetailList> detailLists;

    public ArrayList<DetailList> getDetailLists() {
        return detailLists;
    }

    public void setDetailLists(ArrayList<DetailList> detailLists) { this.detailLists = detailLists; }

}
