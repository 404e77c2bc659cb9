/*
 * An empty Serializable type; instances hold no data of their own.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

import java.io.Serializable;

public class CatePriceModel implements Serializable {
}
