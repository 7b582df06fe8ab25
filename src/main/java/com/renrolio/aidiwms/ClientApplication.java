/*
 * Starts process-wide services in onCreate: it registers itself on the EventBus, sets Config's
 * debug flag for debuggable builds, starts networking, opens the greenDAO database, seeds default
 * warehouse types and starts text-to-speech. The TMF base, the upgrade check and the GUID request
 * run only when the "radiobutton_xieyi" preference is true. MQTT connects only when an EventBus
 * event with code 35 or 36 arrives. The class then acts as the MQTT delegate: it subscribes to a
 * company topic once connected and reposts each incoming message as an event with code 38.
 */
package com.renrolio.aidiwms;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.renrolio.aidiwms.api.NetworkRequestService;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.componet.MQTT.MQTTImpl;
import com.renrolio.aidiwms.db.greenDao.DaoMaster;
import com.renrolio.aidiwms.db.greenDao.DaoSession;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.util.TTSService;
import com.tencent.tmf.base.api.TMFBase;
import com.tencent.tmf.base.api.TMFBaseConfig;
import com.tencent.tmf.shark.api.IGuidCallback;
import com.tencent.tmf.upgrade.api.IAutoCheckCallback;
import com.tencent.tmf.upgrade.api.IUpgradeChecker;
import com.tencent.tmf.upgrade.api.UpgradeInfo;
import com.tencent.tmf.upgrade.api.UpgradeService;
import com.xuexiang.xutil.net.NetworkUtils;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientApplication extends Application implements MQTTImpl.Delegate {
    /**
     * Compared against the result code passed to the manual upgrade check callback; any other code
     * is ignored.
     */
    public static final int HAS_NEW_VERSION = 1;
    public static final int NO_NEW_VERSION = 2;
    public static final int NETWORK_ERROR = 3;

    private static final String TAG = "ClientApplication";
    /**
     * Static so other code can reach the session without a context; it stays null until initDb
     * runs in onCreate.
     */
    public static DaoSession mSession;
    /**
     * Set as the first step of onCreate, so getAppInstance returns null before then.
     */
    private static ClientApplication appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // Nothing shown here unregisters this object, so it stays subscribed for the life of the
        // process.
        EventBus.getDefault().register(this);
        if (isDebug(this)) {
            Config.isDebug = true;
        }
        NetworkRequestService.init();
        // Opens the database and sets mSession before initData seeds rows.
        initDb();
        initData();
        TTSService.get().init();

        // 判断是否开启升级及guid功能
        SharedPreferences sharedPreferences = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
        // The flag defaults to false, so with no saved preference none of the TMF, upgrade or GUID
        // work runs.
        if (sharedPreferences != null && sharedPreferences.getBoolean("radiobutton_xieyi", false)) {
            initBase(ClientApplication.this);

            //测试guid能否获取到
            TMFBase.getShark().getGuidAsyn(new IGuidCallback() {
                @Override
                public void onCallback(int error, String guid) {
                    // The guid is only logged here and is not stored anywhere.
                    if (!TextUtils.isEmpty(guid)) {
                        Log.d("TMFDemo_test", "guid: " + guid + " 获取成功!!!!");
                    } else {
                        Log.d("TMFDemo_test", "获取GUID失败，guid: " + guid + " retCode: " + error);
                    }

                }
            });
        }

    }

    private void initBase(Application application) {
        // The build number is fixed and debug is forced on whatever Config.isDebug says.
        TMFBase.init(application, new TMFBaseConfig.Builder()
                .buildNo(1000001)
                .debug(true)
                .build());
        // The automatic-check callbacks are empty, so only the manual check below acts on an
        // upgrade result.
        UpgradeService.init(this, new IAutoCheckCallback() {
            @Override
            public void onLimit(UpgradeInfo upgradeInfo) {

            }

            @Override
            public void onUpgrade(UpgradeInfo upgradeInfo) {

            }
        }, 1);

        UpgradeService.manualCheckUpgrade(new IUpgradeChecker.UpgradeCheckCallback() {
            @Override
            public void onResult(int result, UpgradeInfo upgradeInfo) {
                new Message();
                // A new-version result with null info matches no branch and is ignored.
                if (result == HAS_NEW_VERSION && (upgradeInfo != null)) {
                    LogUtils.d("有新版本，可以处理更新弹窗逻辑", upgradeInfo.getApkUrl());
                    try {
                        // Downloads the package at the given URL as IDWMS.apk; an IOException is
                        // only printed.
                        NetworkUtils.downLoadFileByUrl(upgradeInfo.getApkUrl(), "IDWMS.apk", "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (result == NO_NEW_VERSION) {
                    LogUtils.d("无更新，当前版本已最新提示");
                } else if (result == NETWORK_ERROR) {
                    LogUtils.d("检查更新出现错误，请稍后再试");
                }
            }
        });
    }


    /**
     * Reads the debuggable flag from ApplicationInfo, and any exception leaves the result false.
     */
    public static boolean isDebug(Context ctx) {
        boolean bDebug = false;
        try {
            ApplicationInfo info = ctx.getApplicationInfo();
            bDebug = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {

        }
        return bDebug;
    }

    /**
     * 创建第一次使用时的WmsType
     */
    public void initData() {
        // Seeds only when the count is zero or less, so the seven defaults go in on a fresh
        // database and again only after every row has been deleted.
        if (WmsTypeInfoHelper.getInstance().getWmsAllCount() <= 0) {
            //采购入库
            WmsTypeInfo wmsTypeInfo = new WmsTypeInfo();
            // Type 1 marks the four stock-in records and type 0 the three stock-out records that
            // follow.
            wmsTypeInfo.setWmsType(1);
            wmsTypeInfo.setShowDestop(true);
            wmsTypeInfo.setWmsName(getString(R.string.nav_str_cgrk));
            wmsTypeInfo.setIcoPath("ico_store_in_1");
            WmsTypeInfoHelper.getInstance().add(wmsTypeInfo);

            //生产入库
            wmsTypeInfo = new WmsTypeInfo();
            wmsTypeInfo.setWmsType(1);
            wmsTypeInfo.setShowDestop(true);
            wmsTypeInfo.setWmsName(getString(R.string.nav_str_scrk));
            wmsTypeInfo.setIcoPath("ico_store_in_2");
            WmsTypeInfoHelper.getInstance().add(wmsTypeInfo);

            //领用入库
            wmsTypeInfo = new WmsTypeInfo();
            wmsTypeInfo.setWmsType(1);
            wmsTypeInfo.setShowDestop(true);
            wmsTypeInfo.setWmsName(getString(R.string.nav_str_lyrk));
            wmsTypeInfo.setIcoPath("ico_store_in_3");
            WmsTypeInfoHelper.getInstance().add(wmsTypeInfo);

            //调拨入库
            wmsTypeInfo = new WmsTypeInfo();
            wmsTypeInfo.setWmsType(1);
            wmsTypeInfo.setShowDestop(true);
            wmsTypeInfo.setWmsName(getString(R.string.nav_str_dbrk));
            wmsTypeInfo.setIcoPath("ico_store_in_4");
            WmsTypeInfoHelper.getInstance().add(wmsTypeInfo);

            //销售出库
            wmsTypeInfo = new WmsTypeInfo();
            wmsTypeInfo.setWmsType(0);
            wmsTypeInfo.setShowDestop(true);
            wmsTypeInfo.setWmsName(getString(R.string.nav_str_xsck));
            wmsTypeInfo.setIcoPath("ico_store_out_1");
            // Only the sales-out record turns on product checking, repeat scanning and automatic
            // ticket printing; the others keep the entity defaults.
            wmsTypeInfo.setCheckProduct(true);
            wmsTypeInfo.setAlowScanRepeat(true);
            wmsTypeInfo.setAutoPrintTicket(true);
            WmsTypeInfoHelper.getInstance().add(wmsTypeInfo);

            //领用出库
            wmsTypeInfo = new WmsTypeInfo();
            wmsTypeInfo.setWmsType(0);
            wmsTypeInfo.setShowDestop(true);
            wmsTypeInfo.setWmsName(getString(R.string.nav_str_lyck));
            wmsTypeInfo.setIcoPath("ico_store_out_2");
            WmsTypeInfoHelper.getInstance().add(wmsTypeInfo);

            //调拨出库
            wmsTypeInfo = new WmsTypeInfo();
            wmsTypeInfo.setWmsType(0);
            wmsTypeInfo.setShowDestop(true);
            wmsTypeInfo.setWmsName(getString(R.string.nav_str_dbck));
            wmsTypeInfo.setIcoPath("ico_store_out_3");
            WmsTypeInfoHelper.getInstance().add(wmsTypeInfo);
        }
    }

    public static ClientApplication getAppInstance() {
        return appInstance;
    }

    public void initDb() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "com.renrolio.aidiwms.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mSession;
    }

    /**
     * Runs on the main thread; codes 35 and 36 both start the same connect attempt, and every
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int msgCode = event.getMsgCode();
        switch (msgCode) {
            case 35:
            case 36:
                connectToMQTT();
                break;
        }
    }

    private void connectToMQTT() {
        // While connected, repeated 35/36 events do not open another connection.
        if (!MQTTImpl.get().isConnected()) {
            String mqtt_clientId;
            //支持使用自定义的clientId，如果为空，则使用设备android_id
            if (!TextUtils.isEmpty(Config.getMqttClientId())) {
                mqtt_clientId = Config.getMqttClientId();
            } else {
                mqtt_clientId = DeviceUtils.getAndroidID();
            }
            // The port is made into a string by concatenation because the builder takes it as
            // text.
            MQTTImpl.get().connect(new MQTTImpl.Builder(
                    Utils.getApp(), Config.getMqttServer(),
                    "" + Config.getMqttServerPort(), mqtt_clientId)
                    .setUsername(Config.getMqttUserName())
                    .setPassword(Config.getMqttPassWord().toCharArray())
                    .setConnectTimeOut(10)
                    .setKeepAliveInterval(60)
                    .setReconnectInterval(5000L));
            // The delegate is set right after connect is called; onConnectSuccess below is what
            // subscribes.
            MQTTImpl.get().setDelegate(this);
        }
    }


    @Override
    public void onConnectSuccess(IMqttToken asyncActionToken) {
        //连接MQTT成功时，订阅主题
        try {
            // The topic is the company ID after the prefix wmsinfo_, so company 12 gives
            // wmsinfo_12, at QoS 1 (at least once).
            MQTTImpl.get().subscribe("wmsinfo_" + Config.getCompanyID(), 1, null);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure, connection loss, subscribe and publish results cause no action; only a successful
     * connect and arriving messages do anything.
     */
    @Override
    public void onConnectFailure(IMqttToken asyncActionToken, Throwable exception) {

    }

    @Override
    public void connectionLost(Throwable cause) {

    }

    @Override
    public void subscribeSuccess(IMqttToken asyncActionToken) {
    }

    @Override
    public void subscribeFailure(IMqttToken asyncActionToken, Throwable exception) {

    }

    @Override
    public void pushSuccess(IMqttToken asyncActionToken) {
    }

    @Override
    public void pushFailure(IMqttToken asyncActionToken, Throwable exception) {

    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        byte[] payload = message.getPayload();
        // The payload is decoded with the platform default charset, which is UTF-8 on Android.
        String messageData = new String(payload);
        Log.i(TAG, "messageArrived: MQTT收到信息：message ----->>>" + messageData);
        Log.i(TAG, "messageArrived: MQTT收到信息：TOPIC ----->>>" + topic);
        // This post happens on whichever thread the MQTT client calls back on, so each subscriber
        // picks its own thread mode.
        EventBus.getDefault().post(new MessageEvent(38, messageData));
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }
}
