/*
 * Serializable type with no fields or methods of its own.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class OrderMainPayModel implements Serializable {
}
