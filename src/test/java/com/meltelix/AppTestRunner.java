package com.meltelix;

import javax.net.ssl.SSLContext;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in. HttpClient 4.5 and the stand-in
 * server are taken from the normal class path, not from android-all, and the JDK's TLS is started
 * before Robolectric installs its own security provider.
 */
public class AppTestRunner extends RobolectricTestRunner {

	static {
		try {
			SSLContext.getDefault().createSSLEngine();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		StubServer.start();
	}

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("stubserver.")
				.build();
	}
}
