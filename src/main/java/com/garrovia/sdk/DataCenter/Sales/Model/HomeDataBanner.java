/*
 * A SlideAD reused for home banners, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

import com.garrovia.sdk.DataCenter.SlideAD;

public class HomeDataBanner extends SlideAD {
}
