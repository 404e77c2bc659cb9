/*
 * Category that extends CategroyModel with an array of subcategories, each a nested SubCateModel
 * adding nothing to CategroyModel.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.DataCenter.Store.Model.CategroyModel;

public class CateModel extends CategroyModel {
    private SubCateModel[] subCategoryList;

    public SubCateModel[] getSubCategoryList() {
        return subCategoryList;
    }

    public static class SubCateModel extends CategroyModel {
    }
}
