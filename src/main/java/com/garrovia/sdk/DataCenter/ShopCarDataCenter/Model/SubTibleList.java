/*
 * Empty serializable class with no fields or methods, so it holds no data.
 */
package com.garrovia.sdk.DataCenter.ShopCarDataCenter.Model;

import java.io.Serializable;

public class SubTibleList implements Serializable {
}
