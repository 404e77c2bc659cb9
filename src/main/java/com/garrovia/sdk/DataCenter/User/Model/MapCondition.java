/*
 * Serializable type with no fields or methods of its own.
 */
package com.garrovia.sdk.DataCenter.User.Model;

import java.io.Serializable;

public class MapCondition implements Serializable {
}
