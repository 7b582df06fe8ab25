package com.tencent.tmf.base.api.shark;

import android.app.Application;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in: the GM TLS engine is a native library outside this build, so the context hands on the
 * platform's default TLS socket factory.
 */
public class TMFGMSSLContextFactory {

    public static ITMFGMSSLContext getGMSSLContext(Application application, TMFGMSSLConfig config) {
        return new ITMFGMSSLContext() {
            @Override
            public SSLSocketFactory getSocketFactory() {
                try {
                    return SSLContext.getDefault().getSocketFactory();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
