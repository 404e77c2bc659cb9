/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import java.io.Serializable;

public class PrivilegeNamesModel implements Serializable {

}
