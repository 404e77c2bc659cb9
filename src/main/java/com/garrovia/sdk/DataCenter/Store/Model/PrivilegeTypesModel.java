/*
 * Serializable type with no fields or methods, so its instances hold no state.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import java.io.Serializable;

public class PrivilegeTypesModel implements Serializable {

}
