/*
 * Holds an ordered, publicly mutable list of parsed host-port addresses that connectors walk in
 * order. Both add methods append, and return false while leaving the list unchanged for null or
 * empty input.
 */
package shark.tcp;

import java.util.ArrayList;
import java.util.List;

/**
 * 域名和端口的列表
 * 
 */
public class HostPortList {
	public List<ParsedSocketAddress> hostPorts = new ArrayList<ParsedSocketAddress>(0);
	
	public boolean addHostPortStrings(List<String> hostPortList, boolean allowIPv6) {
		if (hostPortList == null || hostPortList.size() == 0) {
			return false;
		}
		for (int i = 0; i < hostPortList.size(); i++) {
			String hostPortString = hostPortList.get(i);
			hostPorts.add(ParsedSocketAddress.parse(hostPortString, allowIPv6));
		}
		return true;
	}
	
	public boolean addHostPorts(List<ParsedSocketAddress> hostPorts2) {
		if (hostPorts2 == null || hostPorts2.size() == 0) {
			return false;
		}
		hostPorts.addAll(hostPorts2);
		return true;
	}
}
