package shark.tcp;

import android.content.Context;

import com.tencent.tmf.shark.api.ISharkOutlet;
import com.tencent.tmf.shark.api.SharkCommonConst;
import com.tencent.tmf.shark.utils.Log;
import com.tencent.tmf.shark.utils.net.IpStackUtil;
import com.tencent.tmf.shark.utils.net.NetworkUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Picks the addresses a send goes to, by channel and by the IP stacks the device and the config
 * allow.
 */
public class NetworkTypes {
    private static final String TAG = "NetworkTypes";

    private final SharkImpl settings;

    public NetworkTypes(Context context, int serverType, ISharkOutlet outlet, MessageSender sender) {
        this.settings = sender.settings;
    }

    /**
     * One of NetworkUtil.NONE, MOBILE, WIFI and PROXY; the config may give other urls per type.
     */
    public static int getNetworkType() {
        return NetworkUtil.getNetworkType();
    }

    /**
     * Without IPv6 support in the config or on the device only IPv4 is used, without IPv4 on the
     * device only IPv6; otherwise the config's preference.
     */
    static int getIpStackRule(SharkImpl settings) {
        if (!settings.config.sharkOutlet.onGetSharkConfig().isSupportIPv6()) {
            return SharkCommonConst.IPSTACK_IPV4_ONLY;
        }
        int localStack = IpStackUtil.getLocalIpStack();
        if ((localStack & 2) == 0) {
            return SharkCommonConst.IPSTACK_IPV4_ONLY;
        }
        if ((localStack & 1) == 0) {
            return SharkCommonConst.IPSTACK_IPV6_ONLY;
        }
        return settings.config.sharkOutlet.onGetSharkConfig().getIPStackPreference();
    }

    /**
     * The preferred stack's entries first, then the other's if both may be used, without repeats.
     */
    private static List<String> order(List<String> ipv4, List<String> ipv6, int rule) {
        boolean ipv6First = rule == SharkCommonConst.IPSTACK_IPV6_FIRST || rule == SharkCommonConst.IPSTACK_IPV6_ONLY;
        LinkedHashSet<String> all = new LinkedHashSet<>(ipv6First ? ipv6 : ipv4);
        if (rule == SharkCommonConst.IPSTACK_IPV6_FIRST || rule == SharkCommonConst.IPSTACK_IPV4_FIRST) {
            all.addAll(ipv6First ? ipv4 : ipv6);
        }
        return new ArrayList<>(all);
    }

    /**
     * The http urls for a send on the given channel (SharkCommonConst.CHANNEL_*), in the order to
     * try them.
     */
    public List<String> lookup(int channel) {
        if (channel == SharkCommonConst.CHANNEL_IPV4_REPORT) {
            return settings.getHttpUrlsForIPv4Report2();
        }
        int rule = getIpStackRule(settings);
        if (channel == SharkCommonConst.CHANNEL_LARGE_DATA) {
            return order(settings.getDataChannelUrls2(), settings.getDataChannelUrlsIPv62(), rule);
        }
        return order(settings.getHttpUrls2(), settings.getHttpUrlsIPv6(), rule);
    }

    public void lookup(String event) {
        Log.i(TAG, "[shark_http]" + event);
    }
}
