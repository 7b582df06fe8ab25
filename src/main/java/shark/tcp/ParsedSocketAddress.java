/*
 * Holds a host, port and IP-family flag parsed from a "host:port" string. parse splits on the last
 * colon, so "::1:443" yields host "::1" and port 443. equals compares only host and port and
 * ignores the ipv6 flag.
 */
package shark.tcp;

import android.text.TextUtils;

import com.tencent.tmf.shark.utils.Log;

public class ParsedSocketAddress {

    public String host;

    public int port;
    
    public boolean ipv6;

    public ParsedSocketAddress(String host, int port, boolean ipv6) {
        this.host = host;
        this.port = port;
        this.ipv6 = ipv6;
    }

    public static ParsedSocketAddress parse(String address, boolean ipv6) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        
        int idx = address.lastIndexOf(":");
        if (idx == -1 || idx == address.length() - 1) {
            Log.w("SocketAddress", "[shark_w] parseSocketAddress(), invalid: " + address);
            return null;
        }
        
        String addr = address.substring(0, idx);
        String port = address.substring(idx + 1);
        // The port must be all digits, so a sign or a space fails here; a digit string too large
        // for int makes parseInt throw NumberFormatException.
        if (!TextUtils.isDigitsOnly(port)) {
            Log.w("SocketAddress", "[shark_w] parseSocketAddress(), invalid: " + address);
            return null;
        }
        
        return new ParsedSocketAddress(addr, Integer.parseInt(port), ipv6);
    }
    
    @Override
    public boolean equals(Object another) {
        if (!(another instanceof ParsedSocketAddress)) {
            return false;
        }
        
        boolean result = false;
        ParsedSocketAddress target = (ParsedSocketAddress) another;
        // A null host on either side gives false, even when an instance is compared with itself.
        if ((target != null) && (target.host != null) && (this.host != null)) {
            if (target.host.equals(this.host)
                    && target.port == this.port) {
                result = true;
            }
        }
        return result;
    }
    
    @Override
    public String toString() {
        return (this.ipv6 ? "[IPv6]": "[IPv4]")
        		+ this.host + ":" + this.port;
    }
}
