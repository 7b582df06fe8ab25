/*
 * Wraps one shared Paho MqttAndroidClient behind a singleton. connect creates the client from a
 * Builder on first use and then connects it, or reconnects it. publish, subscribe and unSubscribe
 * act only while the client reports connected, and disconnect drops the link only in that state.
 * Connection, message, delivery, publish and subscribe results arrive through the Paho callbacks
 * implemented here. They are passed to the single Delegate set by setDelegate, and dropped when no
 * delegate is set, so call setDelegate before connect to see the first result.
 */
package com.renrolio.aidiwms.componet.MQTT;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.renrolio.aidiwms.common.Config;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MQTT 的枢纽类，connect、disconnect、publish、subscribe 等方法的调用都要使用这个类
 * 可以构建 MQTT 连接，也可以获取客户端实例
 */

public class MQTTImpl implements IMqttActionListener, MqttCallback {
    /**
     * Created eagerly, and the private constructor makes it the only instance.
     */
    private static final MQTTImpl INSTANCE = new MQTTImpl();
    /**
     * Static and never reset to null, so it outlives disconnect, and later connect calls reuse it
     * with the server URI and client ID it was first created with.
     */
    private static MqttAndroidClient CLIENT;
    /**
     * Holds the last Builder passed to connect. disconnect sets it to null, which makes both
     * subscribe overloads do nothing until connect runs again.
     */
    private Builder mBuilder;
    private Delegate mDelegate;
    /**
     * Passed only to CLIENT.publish. It logs the result and forwards it to pushSuccess or
     * pushFailure.
     */
    private IMqttActionListener mPushListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken token) {
            Log.i("TAG", "MQTT功能: ----->>>>>连接成功");
            if (mDelegate != null) mDelegate.pushSuccess(token);
        }
        @Override
        public void onFailure(IMqttToken token, Throwable e) {
            Log.i("TAG", "MQTT功能: ----->>>>>连接失败");

            if (mDelegate != null) mDelegate.pushFailure(token, e);
        }
    };
    /**
     * Shared by both subscribe overloads, and forwards results to subscribeSuccess or
     * subscribeFailure.
     */
    private IMqttActionListener mSubscribeListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken token) {
            if (mDelegate != null) mDelegate.subscribeSuccess(token);
        }
        @Override
        public void onFailure(IMqttToken token, Throwable e) {
            if (mDelegate != null) mDelegate.subscribeFailure(token, e);
        }
    };
    private MQTTImpl() {
    }

    public static MQTTImpl get() {
        return INSTANCE;
    }

    public synchronized void connect(Builder b) {
        mBuilder = b;
        String serverUri = (Config.isMqttSsl() ? "ssl://" : "tcp://") + b.ip+":" + b.port;
        final MqttConnectOptions options = new MqttConnectOptions();
        options.setConnectionTimeout(b.connectTimeOut);
        options.setKeepAliveInterval(b.keepAliveInterval);
        // With automatic reconnect on and clean session off, Paho restores the link after a drop,
        // and the broker keeps this client ID's session and subscriptions.
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        // Username and password are optional here. The Builder setters reject empty values, so
        // these stay unset only when their setters were never called.
        if (!TextUtils.isEmpty(b.username)) {
            options.setUserName(b.username);
        }

        if (b.password != null) {
            options.setPassword(b.password);
        }

        // The client is built only once. The Context, URI and client ID from the first Builder
        // stay fixed, and setCallback routes connectionLost, messageArrived and deliveryComplete
        // to this object.
        if (CLIENT == null) {
            LogUtils.i("CREATE CLIENT--->");
            CLIENT = new MqttAndroidClient(b.mContext, serverUri, b.clientID);
            CLIENT.setCallback(this);
        }
        try {
            if (!CLIENT.isConnected()) {
                LogUtils.i("CLIENT--->" + CLIENT);
                // The connect result goes to this object's onSuccess or onFailure, and reaches the
                // delegate as onConnectSuccess or onConnectFailure.
                CLIENT.connect(options, null, this);
            }else{
                // When the client is already connected, it disconnects first and reconnects with
                // the new options only after the disconnect succeeds. A failed disconnect is
                // reported to the delegate as a connect failure.
                CLIENT.disconnect(null, new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {
                        try {
                            CLIENT.connect(options, null, MQTTImpl.this);
                        } catch (MqttException e) {
                            // An exception from the reconnect is only logged, so the delegate is
                            // never told about it.
                            LogUtils.e(e);
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken token, Throwable e) {
                        MQTTImpl.this.onFailure(token, e);
                    }
                });

            }

        } catch (MqttException e) {
            // Exceptions thrown at once by connect or disconnect are only logged and never reach
            // the delegate.
            LogUtils.e(e);
        }
    }

    /**
     * publish 消息
     * <p/>
     * QOS取值可以是0、1、2。设置QOS为1时有可能会出现重复发送，设置为2时可以保证消息准确的发送到一次，
     * <p/>
     * 但是相对于0和1，对资源的消耗很大。
     *
     * @param topic
     * @param payload
     * @param qos
     * @param retained
     * @param userContext
     * @throws MqttException
     */
    public void publish(final String topic, byte[] payload, int qos, boolean retained, Object userContext) throws MqttException {
        // When the client is not connected, the call returns quietly: no exception is thrown, no
        // listener is called and the message is dropped.
        if (isConnected()){
            LogUtils.i("publish-->"+topic);
            CLIENT.publish(topic, payload, qos, retained, userContext, mPushListener);
        }

    }

    /**
     * 订阅某一个 topicFilter
     *
     * @param topicFilter
     * @param qos
     * @throws MqttException
     */
    public void subscribe(String topicFilter, int qos, Object userContext) throws MqttException {
        // Also needs mBuilder, so after disconnect sets it to null, subscribe requests are ignored
        // until connect is called again.
        if (isConnected() && mBuilder != null) {
            CLIENT.subscribe(topicFilter, qos, userContext, mSubscribeListener);
        }
    }

    public void subscribe(String topicFilters[], int qos[], Object userContext) throws MqttException {
        if (isConnected() && mBuilder != null) {
            CLIENT.subscribe(topicFilters, qos, userContext, mSubscribeListener);
        }
    }

    public void unSubscribe(String topicFilter) throws MqttException {
        if (isConnected()) {
            // No listener is passed here, so the unsubscribe result never reaches the delegate.
            CLIENT.unsubscribe(topicFilter);
        }
    }

    public void unSubscribe(String[] topicFilterS) throws MqttException {
        if (isConnected()) {
            CLIENT.unsubscribe(topicFilterS);
        }
    }

    /**
     * 关闭 MQTT 连接
     *
     * @throws MqttException
     */
    public void disconnect() throws MqttException {
        if (isConnected()) {
            // This disconnect has no listener, so its result is not reported. The builder is
            // cleared even when the client was not connected.
            CLIENT.disconnect();
        }
        mBuilder = null;
    }

    public MqttAndroidClient getClient() {
        return CLIENT;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        if (mDelegate != null) {
            mDelegate.onConnectSuccess(token);
        }
    }
    /**
     * Returns false before the first connect, because CLIENT is still null.
     */
    public boolean isConnected() {
        if(CLIENT != null){

            return CLIENT.isConnected();
        }

        return false;
    }

    @Override
    public void onFailure(IMqttToken token, Throwable throwable) {
        // Also handles a failed disconnect from the reconnect path in connect. It logs the token's
        // client ID before forwarding the failure.
        LogUtils.e("ClientId:" + token.getClient().getClientId());
        LogUtils.e(throwable);
        if (mDelegate != null) {
            mDelegate.onConnectFailure(token, throwable);
        }
    }

    @Override
    public void connectionLost(Throwable throwable) {
        LogUtils.e(throwable);
        if (mDelegate != null) {
            mDelegate.connectionLost(throwable);
        }
    }

    @Override
    public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
        if (mDelegate != null) {
            mDelegate.messageArrived(s, mqttMessage);
        }
    }
    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        if (mDelegate != null) {
            mDelegate.deliveryComplete(iMqttDeliveryToken);
        }
    }

    public Builder getBuilder() {
        return mBuilder;
    }
    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Collects the connection settings for connect. ip, port and clientID are fixed when it is
     * built, and the rest have defaults: a 30-second connect timeout and a 60-second keep-alive.
     */
    public static class Builder {

        private String ip;
        private String port;
        private String clientID;
        private String username;
        private char[] password;
        private int connectTimeOut = 30;//连接超时时间 秒
        private int keepAliveInterval = 60;//心跳 秒
        private long reconnectInterval = 3 * 1000L;//断线重连时间 毫秒  3秒
        private int maxConnectTimes = -1;//最大重连次数
        private Context mContext;

        public Builder(Context context, String ip, String port, String clientID) {
            this.ip = ip;
            this.port = port;
            this.clientID = clientID;
            // Keeps the application context instead of the one passed in, so the long-lived static
            // client does not hold a shorter-lived context. context must not be null.
            this.mContext = context.getApplicationContext();
        }

        public Builder setUsername(String username) { //用户名
            if (TextUtils.isEmpty(username)) {
                throw new IllegalArgumentException("username not be null");
            }
            this.username = username;
            return this;
        }

        public Builder setPassword(char[] password) { //密码
            if (password == null) {
                throw new IllegalArgumentException("password not be null");
            }
            this.password = password;
            return this;
        }


        public Builder setConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        public Builder setKeepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder setReconnectInterval(long reconnectInterval) {
            this.reconnectInterval = reconnectInterval;
            return this;
        }

    }

    /**
     * MQTT连接、断开、订阅、发布的代理
     * <p/>
     * 建议连接成功时，调用 subscribe 方法。
     * <p/>
     * mqtt 作为接收数据端，可以被 publish
     */
    public interface Delegate {
        /**
         * 这个在调用 {@link MQTTImpl#connect} 方法后，连接服务器成功都会被触发
         *
         * @param token
         */
        void onConnectSuccess(IMqttToken token);

        /**
         * 这个在调用 {@link MQTTImpl#connect} 方法后，连接服务器失败都会被触发
         *
         * @param token
         * @param throwable
         */
        void onConnectFailure(IMqttToken token, Throwable throwable);

        /**
         * 连接丢失
         *
         * @param throwable
         */
        void connectionLost(Throwable throwable);

        /**
         * 订阅后收到消息
         *
         * @param s
         * @param mqttMessage
         * @throws Exception
         */
        void messageArrived(String s, MqttMessage mqttMessage) throws Exception;

        /**
         * Reached through this class's deliveryComplete once Paho finishes delivering a published
         * message.
         */
        void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken);

        /**
         * Called from mPushListener, and only for publish calls made while the client is
         * connected.
         */
        void pushSuccess(IMqttToken token);//发布信息成功

        void pushFailure(IMqttToken token, Throwable throwable);//发布信息失败

        /**
         * Called from mSubscribeListener for either subscribe overload. Unsubscribe results never
         * arrive here.
         */
        void subscribeSuccess(IMqttToken token);//订阅成功

        void subscribeFailure(IMqttToken token, Throwable throwable);//订阅失败

    }

}
