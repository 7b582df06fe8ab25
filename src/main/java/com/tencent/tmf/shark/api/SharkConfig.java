/*
 * Abstract settings source that an app subclasses to supply the product id, public keys, custom id
 * and endpoint lists per bid and server type for HTTP and TCP. Subclasses must implement the
 * abstract methods. Every other hook has a default: empty lists for the IPv6, IP-port, report and
 * data-channel endpoints, null for the stream handler, SSL and pinning objects, false for IPv6
 * support, and fixed integers for concurrency, IP stack preference and algorithm choice. getEnvId
 * combines two of the abstract values.
 */
package com.tencent.tmf.shark.api;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/** app 向 Shark 提供的配置信息 */
public abstract class SharkConfig {

    /**
     * @return 返回产品id
     */
    public abstract int getProductId();

    /**
     * 获取http协议信息
     */
    public abstract List<String> getHttpUrls(int bid, int serverType);

    /**
     * Each optional endpoint list defaults to a new empty ArrayList rather than null, so a
     * subclass that does not override it yields a list that callers can iterate directly.
     */
    public List<String> getHttpUrlsIPv6(int bid, int serverType) {
        return new ArrayList<>();
    }

    public IUrlStreamHandler getHttpUrlStreamHandler() {
        return null;
    }

    public SSLSocketFactory getHttpSSLSocketFactory() {
        return null;
    }

    public HostnameVerifier getHttpHostnameVerifier() {
        return null;
    }

    public SSLPinCfg getHttpSSLPinCfg() {
        return null;
    }

    public SSLSocketFactory getTcpSSLSocketFactory() {
        return null;
    }

    public int getMaxHttpConcurrentCount() {
        return 0;
    }

    /**
     * 获取tcp协议信息
     */
    public abstract List<String> getTcpDomainPorts(int bid, int serverType);

    public List<String> getTcpDomainPortsIPv6(int bid, int serverType) {
        return new ArrayList<>();
    }

    public List<String> getTcpIPPorts(int bid, int serverType) {
        return new ArrayList<>();
    }

    public List<String> getTcpIPPortsIPv6(int bid, int serverType) {
        return new ArrayList<>();
    }

    // 是否自动降级到IPV4
    @Deprecated
    public boolean autoFallbackIPv4Enable() {
        return false;
    }

    public List<String> getHttpUrlsForIPv4Report(int bid, int serverType){
        return new ArrayList<>();
    }

    public List<String> getDataChannelUrls(int bid, int serverType) {
        return new ArrayList<>();
    }

    public List<String> getDataChannelUrlsIPv6(int bid, int serverType) {
        return new ArrayList<>();
    }

    /**
     * 是否支持ipv6
     */
    public boolean isSupportIPv6() {
        return false;
    }

    /**
     * @return customId + "_" + productId
     */
    public String getEnvId() {
        // A null custom id is treated as empty, so customId "abc" with productId 7 gives "abc_7",
        // and null with 7 gives "_7".
        final String envId = getCustomId();
        final int productId = getProductId();
        return (envId == null ? "" : envId) + "_" + productId;
    }

    public int getIPStackPreference() {
        return 1;
    }

    public int getSymmetricAlgorithm() {
        return 2;
    }

    public int getASymmetricAlgorithm() {
        return 1;
    }

    /**
     * 获取公钥
     */
    public abstract String getPublicKey(int keyVersion);

    /**
     * 获取公钥id
     */
    public abstract String getPublicKeyId(int keyVersion);

    public abstract String getCustomId();
}
