/*
 * A SlideAD under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import com.garrovia.sdk.DataCenter.SlideAD;

public class ActionModel extends SlideAD {
}
