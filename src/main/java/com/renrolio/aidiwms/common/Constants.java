/*
 * Shared constants: the current network status and the values it can take, codes for the state of
 * data loading that drives a loading dialog, and the error code strings a server returns for token
 * failures.
 */
package com.renrolio.aidiwms.common;

/**
 * @description 常用常量
 */
public class Constants {
    /**
     * A mutable static int that starts at 0, which matches none of the NETWORK_* values until
     * something assigns it.
     */
    public static int NETWORK_STATUS;

    /** 未知网络状态 */
    public static final int NETWORK_UNAVAILABLE = 0x064;
    /** 弱网 */
    public static final int NETWORK_WEAK = 0x063;
    /** 普通网络 */
    public static final int NETWORK_GENERAL = 0x062;
    /** 网络良好 */
    public static final int NETWORK_AWESOME = 0x061;

    /** 数据加载中，loading 对话框需要显示*/
    public static final int LOADING = 0x051;
    /** 数据加载失败，loading 对话框需要隐藏，并进行versionError异常处理 */
    public static final int LOAD_FAILURE = 0x052;
    /** 数据加载成功，loading 对话框需要隐藏 */
    public static final int LOAD_SUCCESS = 0x053;
    /** 数据加载可能出现异常并导致程序崩溃处理 */
    public static final int LOAD_ERROR = 0x054;
    /**
     * These fields are public static and not final, so any code can reassign them. Compare server
     * codes to them with equals, not ==.
     */
    public static class Code {
        public static String ACCESS_TOKEN_EXPIRED = "";
        /** 令牌过期 */
        public static String TOKEN_EXPIRED = "request_token_error";
        /** 错误的刷新令牌导致，重新登陆 */
        public static String TOKEN_INVALID_REFRESH_TOKEN = "invalid_token";
        /** 未认证 */
        public static String TOKEN_UNAUTHORIZED = "unauthorized_client";
        /** 请求失败 */
        public static String TOKEN_REQUEST_ERROR = "token_error";
    }
}
