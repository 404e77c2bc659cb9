/*
 * Holds global mutable static settings for debug mode: an on/off flag and its tag.
 */
package com.garrovia.customer.Custome.BirthDate;

public class AppConfig {
	public static boolean DEBUG_ENABLE = false;//debug模式开关
	public static String DEBUG_TAG = "wangxiaoming";//debug模式tag
}
