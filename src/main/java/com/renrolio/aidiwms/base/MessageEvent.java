/*
 * Carries an event as an integer code plus an optional payload object. The static constants below
 * are the codes, but nothing here checks that msgCode is one of them. Both fields can be changed
 * after construction, so a receiver can rewrite an event in place.
 */
package com.renrolio.aidiwms.base;

public class MessageEvent {

    /**
     * Any int is accepted, including values that match none of the constants below.
     */
    private int msgCode;
    private Object eventObj;

    /**
     * Leaves eventObj null, so a receiver of a code-only event must not assume a payload.
     */
    public MessageEvent(int msgCode) {
        this.msgCode = msgCode;
    }

    /**
     * Keeps a reference to obj without copying it, so later changes to a mutable payload show
     * through getEventObj.
     */
    public MessageEvent(int msgCode, Object obj) {
        this.msgCode = msgCode;
        this.eventObj = obj;
    }

    public Object getEventObj() {
        return eventObj;
    }

    public void setEventObj(Object eventObj) {
        this.eventObj = eventObj;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

 /**网络*/
public static final int NETWORK_CONNECTED = 0x111;
    public static final int NETWORK_DISCONNECTED = 0x112;
     /**蓝牙*/
public static final int BLUETOOTH_DEVICE_FOUND = 19;
    public static final int BLUETOOTH_CONN_STATUS = 20;
    public static final int TOKEN_EXPIRED = 21;

    /**登录返回状态*/
    public static final int ACTION_STATE_CHANGED = 22;
    public static final int ACTION_RECEIVE_PUSH_MESSAGE = 23;

    public static final int PUSH_STATUE = 24;
    public static final int SUBSCRIBE_TOPIC = 25;
    /**
     * The codes jump from 25 to 32 here. Codes are compared as plain ints, so only their
     * distinctness matters, and every code shown in this class is distinct.
     */
    public static final int UNSUBSCRIBE_TOPIC = 32;
    public static final int CONNECT_MQTT = 33;
    /**退出*/
    public static final int LOGIN_OUT = 34;
    /**登录*/
    public static final int LOGIN_IN = 35;
    /**获取配置信息*/
    public static final int ACTION_RECEIVE_DEVICECONFIG = 36;

    public static final int ACTION_QUERY_PRODUCT = 37;

    public static final int ACTION_RECEIVE_WMSINFO = 38;

    public static final int ACTION_HOMEFRAGMENT_SHOW = 39;

    public static final int ACTION_QUERY_WMS_TOTAL = 40;




    /**功能页面 标题返回*/
    public static final int MSG_UPDATE_TITLE = 64;
    /**功能页面 扫码配置*/
    public static final int MGS_UPDATE_CONFIG = 65;
}
