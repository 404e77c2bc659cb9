/*
 * Holds one process-wide Context in a public static field, set by BaseApplication.onCreate.
 */
package com.garrovia.sdk.Base;

import android.content.Context;

public class MockuaiLib {
    public static Context CONTEXT;
}
