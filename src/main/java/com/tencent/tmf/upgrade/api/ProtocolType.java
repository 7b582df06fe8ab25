package com.tencent.tmf.upgrade.api;

/**
 * 采用何种协议
 */
public class ProtocolType {

    /**
     * 使用Conch
     */
    public static final int PROTOCOL_TYPE_CONCH = 0;

    /**
     * 使用Shark
     */
    public static final int PROTOCOL_TYPE_SHARK = 1;
}
