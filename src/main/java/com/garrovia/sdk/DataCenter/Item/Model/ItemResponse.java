/*
 * Adds no fields or methods to its parent.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import com.garrovia.sdk.Business.MKBaseResponse;

public class ItemResponse extends MKBaseResponse {
}
