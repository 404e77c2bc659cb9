/*
 * Callback for a business request: success and fail carry the reply object, and onError carries
 * none.
 */
package com.garrovia.sdk.Business;

public interface MKBusinessListener {
    void onSuccess(MKBaseObject baseObject);

    void onFail(MKBaseObject baseObject);

    void onError();
}
