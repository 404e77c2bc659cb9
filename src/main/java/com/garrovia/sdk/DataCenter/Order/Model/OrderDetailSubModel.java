/*
 * Serializable class with no fields or methods, so its instances carry no data.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class OrderDetailSubModel implements Serializable {
}
