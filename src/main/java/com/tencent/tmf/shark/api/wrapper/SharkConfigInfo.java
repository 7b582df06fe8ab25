package com.tencent.tmf.shark.api.wrapper;

import javax.net.ssl.SSLSocketFactory;

/**
 * Plain settings from which AbsSharkConfig answers the SharkConfig questions. Urls and hosts left
 * empty mean none.
 */
public class SharkConfigInfo {
    public String customId;
    public int productId;
    public String keyId;
    public String pubKey;
    public int asymmetricAlgorithm;
    public int symmetricAlgorithm;
    public String httpUrl;
    public String httpUrlIPv6;
    public String httpUrlForIPv4Report;
    public String tcpHost;
    public int tcpPort;
    public String tcpHostIPv6;
    public int tcpPortIPv6;
    public boolean supportIPv6;
    public SSLSocketFactory httpSSLSocketFactory;
    public SSLSocketFactory tcpSSLSocketFactory;
}
