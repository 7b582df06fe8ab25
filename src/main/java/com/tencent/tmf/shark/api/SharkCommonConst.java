/*
 * Shared constants for option flags, request status, crypto algorithm ids, IPC action strings and
 * keys, timeouts and environment codes. Option values are bit fields that combine with |: callback
 * thread in bits 3-4, priority in bits 5-6, channel selection in bits 9-11, the IPC and
 * mobile-network switches in bits 12-13, and the push-response marker in bit 30.
 * CHANNEL_IPV4_REPORT, 2560, is bits 9 and 11 together. getCallbackRunType and getPriority each
 * mask out one field.
 */
package com.tencent.tmf.shark.api;

public class SharkCommonConst {

    /**
     * 默认任务优先级<br></br>
     */
    public static final int TASK_PRIORITY_DEFAULT = 0 << 5;

    /**
     * 较高任务优先级<br></br>
     */
    public static final int TASK_PRIORITY_HIGHER = 1 << 5;

    /**
     * 紧急UI任务优先级<br></br>
     */
    public static final int TASK_PRIORITY_URGENT_UI = 3 << 5;

    /**
     * UI任务优先级<br></br>
     */
    public static final int TASK_PRIORITY_UI = 2 << 5;

    /**
     * 回调运行在线程上，默认值
     */
    public static final int CALLBACK_RUN_ON_THREAD = 0 << 3;

    /**
     * 回调运行在UI线程<br></br>
     */
    public static final int CALLBACK_RUN_ON_UI = 1 << 3;

    /**
     * 回调运行在网络线程<br></br>
     */
    public static final int CALLBACK_RUN_ON_NET_THREAD = 2 << 3;

    /**
     * 默认值
     */
    public static final int DEFAULT = 0;

    /**
     * 请求状态：
     * 请求未到达服务器
     */
    public static int REQ_STATUS_NOT_REACH_SERVER = -1;

    /**
     * 请求状态：
     * 请求可能到达了服务器
     */
    public static int REQ_STATUS_MAYBE_REACH_SERVER = 0;

    /**
     * 请求状态：
     * 请求已到达服务器
     */
    public static int REQ_STATUS_REACH_SERVER = 1;

    /**
     * RSA加密
     */
    public static final int ASYMMETRIC_ALGORITHM_RSA = 0;

    /**
     * SM2加密
     */
    public static final int ASYMMETRIC_ALGORITHM_SM2 = 1;

    /**
     * XXTEA加密
     */
    public static final int SYMMETRIC_ALGORITHM_XXTEA = 1;

    /**
     * SM4加密
     */
    public static final int SYMMETRIC_ALGORITHM_SM4 = 2;

    /**
     * @deprecated 无效
     */
    @Deprecated
    public static final int KEEP_CONNECTION = 4;

    /**
     * @deprecated 无效
     */
    @Deprecated
    public static final int TCP = 1 << 1;

    /**
     * @deprecated 无效
     */
    @Deprecated
    public static final int HTTP = 1;

    /**
     * 推送回包标志<br></br>
     */
    public static final int PUSH_RESPONSE = 1 << 30;

    /**
     * 强制在移动网络上运行
     */
    public static final int FORCE_RUN_ON_MOBILE_NETWORK = 1 << 13;

    /**
     * 不走IPC
     */
    public static final int DONT_IPC = 1 << 12;

    /**
     * 只使用TCP通道<br></br>
     */
    public static final int CHANNEL_ONLY_TCP = 1 << 10;

    /**
     * 只使用HTTP通道<br></br>
     */
    public static final int CHANNEL_ONLY_HTTP = 1 << 9;

    /**
     * 大数据通道
     */
    public static final int CHANNEL_LARGE_DATA = 1 << 11;

    /**
     * IPV4上报通道
     */
    public static final int CHANNEL_IPV4_REPORT = 2560;

    /**
     * 默认发送通道
     */
    public static final int CHANNEL_DEFAULT = 0;

    /**
     * Masks bits 3 and 4 (value 24); for example, TASK_PRIORITY_UI | CALLBACK_RUN_ON_UI |
     * CHANNEL_ONLY_TCP = 64 | 8 | 1024 = 1096 yields 8, which is CALLBACK_RUN_ON_UI.
     */
    static final public int getCallbackRunType(int optionFlag) {
        return (optionFlag & (1 << 3 | 1 << 4));
    }

    /**
     * Masks bits 5 and 6 (value 96); the same 1096 yields 64, which is TASK_PRIORITY_UI, and a
     * result of 96 is TASK_PRIORITY_URGENT_UI.
     */
    static final public int getPriority(int optionFlag) {
        return (optionFlag & (1 << 5 | 1 << 6));
    }

    /**
     * 自定义IPC参数<br></br>
     **/
    public static final String CUSTOM_IPC_ARG = "s.cia";

    /**
     * 取到GUID后的ACTION
     */
    public static final String ACTION_GUID_GOT_FORMAT = "action.guid.got:%s";

    /**
     * Each *_FORMAT action carries one %s for String.format; for example, ACTION_GUID_GOT_FORMAT
     * formatted with x gives action.guid.got:x.
     */
    public static final String KEY_SHARK_PKG = "k.s.p";

    public static final String KEY_SHARK_IDENT = "k.s.i";

    public static final String ACTION_REQUEST_REPORT_PROFILE = "action.req.pfimg.rp";

    public static final String KEY_GUID = "k.g";

    public static final String KEY_VID = "k.v";

    public static final String KEY_TICKET = "k.tk";

    public static final String KEY_SECRET_KEY = "k.sc.k";

    public static final String KEY_SECRET_ALGO = "k.sc.a";

    public static final String KEY_SECRET_SESSIONID = "k.sc.s";

    public static final String KEY_RETCODE = "k.rc";

    /**
     * 取到密钥后的ACTION
     */
    public static final String ACTION_SECRETKEY_GOT_FORMAT = "action.sk.got:%s";

    public static final String ACTION_FP_EVENT_FORMAT = "action.fp.e:%s";

    /**
     * 取到VID后的ACTION
     */
    public static final String ACTION_VID_GOT_FORMAT = "action.vid.got:%s";

    /**
     * 取到VID票据后的ACTION
     */
    public static final String ACTION_TICKET_GOT_FORMAT = "action.tk.got:%s";

    /**
     * 请求注册GUID的ACTION
     */
    public static final String ACTION_REQUEST_REG_GUID_FORMAT = "action.reg.guid:%s";

    /**
     * 请求获取VID的ACTION
     */
    public static final String ACTION_REQUEST_GET_VID_FORMAT = "action.get.vid:%s";

    /**
     * 请求注册VID票据的ACTION
     */
    public static final String ACTION_REQUEST_REG_TICKET_FORMAT = "action.reg.tk:%s";

    public static final String ACTION_IPLIST_PUSH = "a.ip.l.p";

    /**
     * 600000 ms, which is ten minutes.
     */
    public static final int SHARK_SEND_TIMEOUT = 1000 * 60 * 10;

    /**
     * 605000 ms, the send timeout plus 5000 ms, so this limit ends five seconds after
     * SHARK_SEND_TIMEOUT.
     */
    public static final int SHARK_SEND_TIMEOUT_PROCESS_PROXY = 1000 * 60 * 10 + 5000;

    /**
     * Process type and server type codes both use 0 for the main process and the release server.
     */
    public static final int PROCESS_TYPE_MAIN = 0;

    public static final int PROCESS_TYPE_OTHER = 1;

    public static final int SERVER_TYPE_RELEASE = 0;

    public static final int SERVER_TYPE_TEST = 1;

    /**
     * IP stack preference codes start at 1, so 0 matches none of them.
     */
    public static final int IPSTACK_IPV6_FIRST = 1;

    public static final int IPSTACK_IPV4_FIRST = 2;

    public static final int IPSTACK_IPV6_ONLY = 3;

    public static final int IPSTACK_IPV4_ONLY = 4;

    /**
     * Codes 0 to 2 name specific operators, and every other operator shares -1.
     */
    public static final int OPERATOR_CHINA_MOBILE = 0;

    public static final int OPERATOR_CHINA_UNICOM = 1;

    public static final int OPERATOR_CHINA_TELECOM = 2;

    public static final int OPERATOR_OTHERS = -1;
}
