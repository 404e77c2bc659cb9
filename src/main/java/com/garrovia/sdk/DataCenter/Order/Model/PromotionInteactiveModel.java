/*
 * A PromotionsModel under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model.PromotionsModel;

public class PromotionInteactiveModel extends PromotionsModel {
}
