/*
 * Exposes the socket list returned by SocketRegistry.getSockets to callers of this API package.
 */
package com.tencent.tmf.shark.api;

import java.net.Socket;
import java.util.List;

import shark.tcp.SocketRegistry;

public class SharkHelper {

    /** 获取 TCP Sockets */
    public static List<Socket> getTcpSockets() {
        return SocketRegistry.getSockets();
    }
}
