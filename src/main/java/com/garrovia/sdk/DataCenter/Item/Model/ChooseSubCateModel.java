/*
 * Subcategory choice type that is a CategroyModel with no fields of its own.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.DataCenter.Store.Model.CategroyModel;

public class ChooseSubCateModel extends CategroyModel {
}
