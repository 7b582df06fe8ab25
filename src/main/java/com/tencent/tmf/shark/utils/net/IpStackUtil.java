/*
 * Scans every address of every network interface and reports, as a bitmask, which IP families the
 * device can reach beyond itself.
 */
package com.tencent.tmf.shark.utils.net;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IpStackUtil {

    /**
     * Bit values: an IPv4 address sets 1 and an IPv6 address sets 2, so a device with both reports
     * 3.
     */
    private static final int IPV4 = 1;
    private static final int IPV6 = 2;

    /**
     * The IP stacks this device has a routable address on: IPV4 and IPV6 as bits, 0 for none.
     */
    public static int getLocalIpStack() {
        int stack = 0;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Loopback and link-local addresses are skipped, so a device whose only IPv6
                    // address is in fe80::/10 still reports 1.
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (address instanceof Inet4Address) {
                        stack |= IPV4;
                    } else if (address instanceof Inet6Address) {
                        stack |= IPV6;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stack;
    }
}
