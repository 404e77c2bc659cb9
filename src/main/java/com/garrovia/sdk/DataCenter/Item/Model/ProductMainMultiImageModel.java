/*
 * A ProductMultiImage under another name, adding no fields or methods.
 */
package com.garrovia.sdk.DataCenter.Item.Model;

public class ProductMainMultiImageModel extends ProductMultiImage {
}
