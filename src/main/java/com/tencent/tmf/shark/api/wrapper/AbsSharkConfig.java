/*
 * Each getter calls getConfig() afresh and reads one field. A subclass may therefore return
 * changed settings between calls, and the next getter sees them. The bid, serverType and
 * keyVersion arguments are ignored. The url and host getters always build a new list of zero or
 * one entry, never null.
 */
package com.tencent.tmf.shark.api.wrapper;

import android.text.TextUtils;

import com.tencent.tmf.shark.api.SharkConfig;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/**
 * A SharkConfig read from one SharkConfigInfo. The same single url and host serve every network
 * type and server type.
 */
public abstract class AbsSharkConfig extends SharkConfig {

    protected abstract SharkConfigInfo getConfig();

    /**
     * An empty or null string gives an empty list rather than a list holding a blank entry, so
     * callers see no address at all.
     */
    private static List<String> listOf(String value) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
        return list;
    }

    /**
     * Joins host and port as "host:port", so host "srv" with port 8080 gives ["srv:8080"]. An
     * unset port is 0 and gives "srv:0". With no host the list is empty, whatever the port.
     */
    private static List<String> hostPort(String host, int port) {
        return listOf(TextUtils.isEmpty(host) ? null : host + ":" + port);
    }

    @Override
    public int getProductId() {
        return getConfig().productId;
    }

    @Override
    public String getCustomId() {
        return getConfig().customId;
    }

    /**
     * The one stored key is returned for every keyVersion.
     */
    @Override
    public String getPublicKey(int keyVersion) {
        return getConfig().pubKey;
    }

    @Override
    public String getPublicKeyId(int keyVersion) {
        return getConfig().keyId;
    }

    @Override
    public int getASymmetricAlgorithm() {
        return getConfig().asymmetricAlgorithm;
    }

    @Override
    public int getSymmetricAlgorithm() {
        return getConfig().symmetricAlgorithm;
    }

    @Override
    public boolean isSupportIPv6() {
        return getConfig().supportIPv6;
    }

    @Override
    public List<String> getHttpUrls(int bid, int serverType) {
        return listOf(getConfig().httpUrl);
    }

    @Override
    public List<String> getHttpUrlsIPv6(int bid, int serverType) {
        return listOf(getConfig().httpUrlIPv6);
    }

    @Override
    public List<String> getHttpUrlsForIPv4Report(int bid, int serverType) {
        return listOf(getConfig().httpUrlForIPv4Report);
    }

    @Override
    public List<String> getTcpDomainPorts(int bid, int serverType) {
        return hostPort(getConfig().tcpHost, getConfig().tcpPort);
    }

    @Override
    public List<String> getTcpDomainPortsIPv6(int bid, int serverType) {
        return hostPort(getConfig().tcpHostIPv6, getConfig().tcpPortIPv6);
    }

    /**
     * Both SSL factories are returned as stored, null included.
     */
    @Override
    public SSLSocketFactory getHttpSSLSocketFactory() {
        return getConfig().httpSSLSocketFactory;
    }

    @Override
    public SSLSocketFactory getTcpSSLSocketFactory() {
        return getConfig().tcpSSLSocketFactory;
    }
}
