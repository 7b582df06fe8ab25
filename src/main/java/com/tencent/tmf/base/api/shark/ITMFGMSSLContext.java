package com.tencent.tmf.base.api.shark;

import javax.net.ssl.SSLSocketFactory;

/**
 * A TLS context whose socket factory the shark channels use.
 */
public interface ITMFGMSSLContext {
    SSLSocketFactory getSocketFactory();
}
