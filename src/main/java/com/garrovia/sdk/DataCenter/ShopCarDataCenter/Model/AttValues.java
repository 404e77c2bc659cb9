/*
 * A SpecJsonModel under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import com.garrovia.sdk.DataCenter.Item.Model.SpecJsonModel;

public class AttValues extends SpecJsonModel {
}
