/*
 * Abstracts how URL connections are opened, letting callers choose an optional Android Network to
 * bind to and an optional Proxy, in the same shapes as URL.openConnection and
 * Network.openConnection.
 */
package com.tencent.tmf.shark.api;

import android.net.Network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public interface IUrlStreamHandler {

    URLConnection openConnection(URL u) throws IOException;

    URLConnection openConnection(URL url, Proxy p) throws IOException;

    URLConnection openConnection(URL url, Network network) throws IOException;

    URLConnection openConnection(URL url, Network network, Proxy p) throws IOException;

}
