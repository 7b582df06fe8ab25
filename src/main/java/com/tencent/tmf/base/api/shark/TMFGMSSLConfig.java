package com.tencent.tmf.base.api.shark;

/**
 * Settings of the GM (SM2/SM3/SM4) TLS context. The stand-in context in this build needs none.
 */
public class TMFGMSSLConfig {
}
