/*
 * Declares an empty serializable type holding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Order.Model;

import java.io.Serializable;

public class DataTablesPageParam implements Serializable {

}
