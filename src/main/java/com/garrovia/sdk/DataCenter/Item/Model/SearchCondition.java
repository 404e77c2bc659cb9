/*
 * A StoreSearchCondition under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.DataCenter.Store.Model.StoreSearchCondition;

public class SearchCondition extends StoreSearchCondition {
}
