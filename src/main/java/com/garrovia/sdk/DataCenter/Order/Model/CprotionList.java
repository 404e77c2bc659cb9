/*
 * Declares an empty serializable type with no fields or behavior.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class CprotionList implements Serializable {
}
