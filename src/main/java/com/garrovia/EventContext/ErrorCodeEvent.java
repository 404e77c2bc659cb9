package com.garrovia.EventContext;

import com.garrovia.sdk.Business.MKBaseResponse;

/**
 * Posted on EventBus with every parsed response.
 */
public class ErrorCodeEvent {
    public final MKBaseResponse response;

    public ErrorCodeEvent(MKBaseResponse response) {
        this.response = response;
    }
}
