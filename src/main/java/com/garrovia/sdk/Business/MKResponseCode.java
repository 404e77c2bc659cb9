/*
 * Return codes MKNetworkWrap compares with a response's return_code to decide on a token refresh.
 */
package com.garrovia.sdk.Business;

public class MKResponseCode {
    public static String SUCCESS =  "0";
    public static String SESSION_TOKEN_INVALID =  "51";
    public static String ACCESS_TOKEN_INVALID =  "50004";
    public static String REFRESH_TOKEN_INVALID =  "50006";
}
