/*
 * A store banner is a SlideAD with no members of its own.
 */
package com.garrovia.sdk.DataCenter.Store.Model;

import com.garrovia.sdk.DataCenter.SlideAD;

public class StoreBannerModel extends SlideAD {
}
