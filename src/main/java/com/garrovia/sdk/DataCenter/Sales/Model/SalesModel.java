/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.garrovia.sdk.DataCenter.Sales.Model;

public class SalesModel {
}
