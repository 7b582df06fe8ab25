/*
 * Resolves a host with the system resolver and keeps only the addresses of one IP family.
 */
package com.tencent.tmf.shark.utils.net;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DnsResolveUtil {

    public enum ResolveType {
        RESOLVETYPE_A, RESOLVETYPE_AAAA
    }

    /**
     * The addresses of the host of one family: IPv4 for A, IPv6 for AAAA.
     */
    public static InetAddress[] resolve(String host, ResolveType type) throws UnknownHostException {
        List<InetAddress> found = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            // A keeps Inet4Address and AAAA keeps Inet6Address. A host with only IPv6 addresses,
            // asked for A, gives an empty array, while a failed lookup throws UnknownHostException
            // from getAllByName.
            if (type == ResolveType.RESOLVETYPE_A ? address instanceof Inet4Address : address instanceof Inet6Address) {
                found.add(address);
            }
        }
        return found.toArray(new InetAddress[0]);
    }
}
