/*
 * A JfPriceModel under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Item.SKUModel;

import com.garrovia.sdk.DataCenter.Item.Model.JfPriceModel;

public class ListPriceModel extends JfPriceModel {
}
