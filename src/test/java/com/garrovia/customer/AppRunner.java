package com.garrovia.customer;

import com.garrovia.stub.server.BackendStandIn;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in: one server per JVM, outside the sandboxes, started and named in
 * garrovia.host before any app class loads, so MKUrl points every request at it.
 */
public class AppRunner extends RobolectricTestRunner {
    public static final BackendStandIn BACKEND = BackendStandIn.start();

    static {
        System.setProperty("garrovia.host", BACKEND.host());
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.garrovia.stub.server")
                .build();
    }
}
