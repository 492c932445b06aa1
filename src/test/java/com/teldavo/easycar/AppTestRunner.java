package com.teldavo.easycar;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.backend.Backend;

/**
 * Robolectric with the backend stand-in running before the app's classes load (MyApplication reads
 * the server address once). The stand-in and Gson stay outside the sandbox, so tests and the app
 * share one server state.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // Runs once, when the runner class loads, before any sandboxed app class can read the
        // server address.
        Backend.start();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
