/*
 * Declares no members of its own, so it is ItemWindowInfo under another type name.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.DataCenter.ItemWindowInfo;

public class StoreProductModel extends ItemWindowInfo {
}
