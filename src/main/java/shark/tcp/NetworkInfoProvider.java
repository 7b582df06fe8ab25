package shark.tcp;

/**
 * Where a TCP connection gets its addresses: main is tried first, backup in parallel or after it.
 */
interface NetworkInfoProvider {
    void fillHostPorts(HostPortList main, HostPortList backup);

    /**
     * One of SharkCommonConst.IPSTACK_*.
     */
    int getIpStackRule();
}
