// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat's answer; errCode 0 means success, -2 that the user cancelled.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
}
