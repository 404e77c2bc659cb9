/*
 * A CouponListModel under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.CouponListModel;

public class CouponTypeModel extends CouponListModel {
}
