/*
 * Implements IUrlStreamHandler by passing each overload straight to the platform. The plain and
 * proxy forms use URL.openConnection. The forms given a Network use Network.openConnection, which
 * binds the connection to that network.
 */
package com.tencent.tmf.shark.api.wrapper;

import android.net.Network;

import com.tencent.tmf.shark.api.IUrlStreamHandler;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens connections the platform's own way.
 */
public class DefaultUrlSteamHandler implements IUrlStreamHandler {

    @Override
    public URLConnection openConnection(URL u) throws IOException {
        return u.openConnection();
    }

    @Override
    public URLConnection openConnection(URL url, Proxy p) throws IOException {
        return url.openConnection(p);
    }

    @Override
    public URLConnection openConnection(URL url, Network network) throws IOException {
        // Routes the connection over the given Network instead of the default one; a null network
        // throws NullPointerException here.
        return network.openConnection(url);
    }

    @Override
    public URLConnection openConnection(URL url, Network network, Proxy p) throws IOException {
        return network.openConnection(url, p);
    }
}
