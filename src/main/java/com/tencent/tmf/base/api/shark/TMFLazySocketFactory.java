/*
 * Wraps an ITMFGMSSLContext as an SSLSocketFactory whose delegate is fetched on demand and then
 * cached. All seven overridden methods go through one synchronized accessor, so concurrent first
 * calls fetch the delegate only once, and every later call reuses the cached factory.
 */
package com.tencent.tmf.base.api.shark;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Takes the socket factory from the context at the first use rather than at construction, and
 * hands every call on to it.
 */
public class TMFLazySocketFactory extends SSLSocketFactory {

    private final ITMFGMSSLContext context;
    /**
     * Null until the first call. It is set under the object's lock and, once set, never replaced.
     */
    private SSLSocketFactory factory;

    public TMFLazySocketFactory(ITMFGMSSLContext context) {
        this.context = context;
    }

    /**
     * If the context throws, the field stays null and the next call asks the context again.
     */
    private synchronized SSLSocketFactory factory() {
        if (factory == null) {
            factory = context.getSocketFactory();
        }
        return factory;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // The cipher-suite queries trigger the fetch just as socket creation does.
        return factory().getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory().getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return factory().createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return factory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return factory().createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return factory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return factory().createSocket(address, port, localAddress, localPort);
    }
}
