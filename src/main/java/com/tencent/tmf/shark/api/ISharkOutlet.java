/*
 * Supplies app identity values (build number, channel, version name, real GUID registration info)
 * and persists or loads identifiers, tickets, secret keys, server config and migration flags.
 * Every persistence method forwards to one SharkStorage that the constructor creates and binds to
 * the storage context for the config's custom id and product id. The overridable defaults return
 * fixed values or do nothing, and the network-event hooks have empty bodies. A subclass must
 * implement the four abstract methods and can override the defaults, such as saveSecretKey2File,
 * to change behaviour. The constructor reads the shared context from Shark, so Shark.setAppContext
 * should be called before an outlet is built, or a null context is passed on.
 */
package com.tencent.tmf.shark.api;

import Protocol.MBase.SCSharkConf;
import Protocol.MShark.CSRegist;
import Protocol.MVendorIDBase.CSVIDBaseAndroidStruct;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.tmf.base.api.MigrateType;
import com.tencent.tmf.base.api.storage.TMFStorageContext;
import com.tencent.tmf.shark.utils.Log;

import java.net.Socket;
import java.util.HashMap;
import java.util.List;

import shark.tcp.SharkStorage;

public abstract class ISharkOutlet {

    /**
     * Single backing store for every persisted value below. It is final and assigned only after
     * the storage context is initialised, so every delegating method can use it without a null
     * check.
     */
    private final SharkStorage storage;

    /**
     * Holds at most one listener: a later regVidTicketListener call replaces the earlier one, and
     * passing null turns notification off.
     */
    private IVidTicketListener vidTicketListener;

    /**
     * Never null after construction, because the constructor throws on a null config; onGetVidKey
     * and onGetSharkConfig read it.
     */
    protected SharkConfig mSharkConfig;

    public ISharkOutlet(String channel, SharkConfig sharkConfig, int storageSpace) {
        // Defaults the migration type to MigrateType.MigrateAll.
        this(channel, sharkConfig, MigrateType.MigrateAll, storageSpace);
    }

    // 初始化存储上下文，完成后创建storage
    public ISharkOutlet(String channel, SharkConfig sharkConfig, MigrateType migrateType, int storageSpace) {
        if (sharkConfig != null) {
            mSharkConfig = sharkConfig;
            // Must run before the SharkStorage line, because getInstance below looks the context
            // up by the same custom id and product id that this call registers.
            TMFStorageContext.getInstanceWithInit(Shark.getAppContext(), mSharkConfig.getCustomId(),
                    mSharkConfig.getProductId(), channel, storageSpace, migrateType);
            storage = new SharkStorage(channel, this, TMFStorageContext.getInstance(mSharkConfig.getCustomId(),
                    mSharkConfig.getProductId()), storageSpace);
        } else {
            // A null config fails fast here, so no instance ever exists without storage.
            throw new IllegalArgumentException("ISharkOutlet(): sharkConfig must not be null!");
        }
    }

    public interface IVidTicketListener {
        void onGetCommonTicket(String vidTicket);
    }

    public void regVidTicketListener(IVidTicketListener listener) {
        vidTicketListener = listener;
    }

    @SuppressWarnings("unused")
    public void handleCatchException(Thread thread, Throwable ex, String excptionString, byte[] crashData) {
    }

    public abstract int onGetBuildNo();

    public String onGetLC() {
        return null;
    }

    /*
     * 渠道号
     */
    public abstract String onGetChannel();

    /*
     * 是否支持vid, 默认支持
     */
    public boolean isSupportVid() {
        return true;
    }

    /*
     * 判断当前设备上是否有sim卡
     */
    public boolean hasSIM(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 1 is TelephonyManager.SIM_STATE_ABSENT, so any other state, including unknown or not
        // ready, counts as having a SIM.
        return (telephonyManager.getSimState() != 1);
    }

    public void onSaveGuidToSdCard(String guid, @SuppressWarnings("unused") boolean isGuidTheSame) {
        // The isGuidTheSame flag is ignored; both boolean overloads end in the single-argument
        // versions further down, which subclasses can override.
        onSaveGuidToSdCard(guid);
    }

    public void onSaveGuidToPhone(String guid, @SuppressWarnings("unused") boolean isGuidTheSame) {
        onSaveGuidToPhone(guid);
    }

    /*
     * 保存vid ticket到SD卡，保存成功后通知已注册的监听
     * 
     * @return 是否保存成功
     */
    public boolean onSaveVidTicketToSdCard(String vidTicket, @SuppressWarnings("unused") boolean isTicketTheSame) {
        // A null ticket is neither stored nor reported, and the method returns false.
        if (vidTicket == null) {
            return false;
        }
        boolean ret = storage.saveVidTicketToSdCard(vidTicket);
        // The listener hears only about tickets the storage reports as saved; a failed save
        // returns false without a callback.
        if (ret && vidTicketListener != null) {
            vidTicketListener.onGetCommonTicket(vidTicket);
        }
        return ret;
    }

    /*
     * 保存vid ticket到手机
     */
    public void onSaveVidTicketToPhone(String vidTicket, @SuppressWarnings("unused") boolean isTicketTheSame) {
        // Unlike the SD card variant, this reports no result and never notifies the listener.
        if (vidTicket == null) {
            return;
        }
        storage.saveVidTicketToPhone(vidTicket);
    }

    /*
     * 判断数据迁移是否已完成
     */
    public boolean isDataMigrationDone(String migrateKey) {
        return storage.isDataMigrationDone(migrateKey);
    }

    /*
     * 设置数据迁移是否完成
     */
    public void setDataMigrationDone(String migrateKey, boolean isDone) {
        storage.setDataMigrationDone(migrateKey, isDone);
    }

    public void setIPv4ReportFrequency(int frequency) {
        storage.setIPv4ReportFrequency(frequency);
    }

    public int getIPv4ReportFrequency(int frequency) {
        return storage.getIPv4ReportFrequency(frequency);
    }

    /*
     * 保存hip list信息到手机
     */
    public void onSaveHIPListInfo(String channel, long uin, List<String> bytes) {
        storage.saveHIPListInfo(channel, uin, bytes);
    }

    /*
     * 从手机获取hip list信息
     */
    public HIPListInfo onGetHIPListInfo(String uin) {
        return storage.getHIPListInfo(uin);
    }

    /*
     * 保存一个密钥到手机
     * 
     * @param key 保存的密钥
     */
    public void onSaveSecretKey(SecretKey key) {
        if (key == null) {
            return;
        }
        // saveSecretKey2File() returns false in this class, so unless a subclass overrides it,
        // keys are dropped without being stored.
        if (saveSecretKey2File()) {
            storage.saveSecretKey(key);
        }
    }

    /*
     * 从手机获取某种加密算法的密钥
     */
    public SecretKey onGetSecretKey(int type) {
        // With the default gate off, this always returns null.
        if (saveSecretKey2File()) {
            return storage.getSecretKey(type);
        }
        return null;
    }

    /*
     * 清除保存的密钥
     */
    public void onClearSecretKey(int type) {
        if (saveSecretKey2File()) {
            storage.clearSecretKey(type);
        }
    }

    /*
     * 是否保存加密秘钥到文件
     */
    public boolean saveSecretKey2File() {
        // Single switch for all three secret-key methods above; override it to return true so they
        // reach storage.
        return false;
    }

    public void onSaveSharkConf(SCSharkConf conf) {
        storage.saveSharkConf(conf);
    }

    public SCSharkConf onGetSharkConf() {
        return storage.getSharkConf();
    }

    public long onGetGuidUpdateCheckTimeMillis() {
        long tm = this.storage.getGuidUpdateCheckTimeMillis();
        Log.i("Inner_ISharkOutlet", "onGetGuidUpdateCheckTimeMillis() tm: " + tm);
        return tm;
    }

    public void onSaveGuidUpdateCheckTimeMillis(long timeMillis) {
        Log.i("Inner_ISharkOutlet", "onSaveGuidUpdateCheckTimeMillis() timeMillis: " + timeMillis);
        this.storage.saveGuidUpdateCheckTimeMillis(timeMillis);
    }

    public void onSaveInfoOfGuid(CSRegist info) {
        Log.i("Inner_ISharkOutlet", "onSaveInfoOfGuid()");
        this.storage.saveInfoOfGuid(info);
    }

    public CSRegist onGetInfoSavedOfGuid() {
        Log.i("Inner_ISharkOutlet", "onGetInfoSavedOfGuid()");
        return this.storage.getInfoOfGuid();
    }

    public String onGetGuidFromSdCard() {
        String guid = "";
        Log.i("Inner_ISharkOutlet", "onGetGuidFromSdCard() guid: " + guid);
        return guid;
    }

    public String onGetGuidFromPhone() {
        String guid = this.storage.getGuid();
        Log.i("Inner_ISharkOutlet", "onGetGuidFromPhone() guid: " + guid);
        return guid;
    }

    public void onSaveGuidToSdCard(String guid) {
        if (guid == null) {
            return;
        }
        Log.i("Inner_ISharkOutlet", "onSaveGuidToSdCard() guid: " + guid);
    }

    public void onSaveGuidToPhone(String guid) {
        // Null GUIDs are ignored before anything is logged or stored.
        if (guid == null) {
            return;
        }
        Log.i("Inner_ISharkOutlet", "onSaveGuidToPhone() guid: " + guid);
        this.storage.saveGuid(guid);
    }

    public void onGuidDupDetected() {
        this.storage.onGuidDupDetected();
    }

    public void onSaveLastServerType(int type) {
        this.storage.saveLastServerType(type);
    }

    public int onGetLastServerType() {
        return this.storage.getLastServerType();
    }

    public void onSaveInfoOfVid(CSVIDBaseAndroidStruct info) {
        Log.i("Inner_ISharkOutlet", "onSaveInfoOfVid()");
        this.storage.saveInfoOfVid(info);
    }

    public CSVIDBaseAndroidStruct onGetInfoSavedOfVid() {
        Log.i("Inner_ISharkOutlet", "onGetInfoSavedOfVid()");
        return this.storage.getInfoOfVid();
    }

    public String onGetVidTicketFromSdCard() {
        return this.storage.getVidTicketFromSdCard();
    }

    public String onGetVidTicketFromPhone() {
        return this.storage.getVidTicketFromPhone();
    }

    public String onGetVidKey() {
        // The vid key is the config's custom id, the same value used to select the storage
        // context.
        return mSharkConfig.getCustomId();
    }

    public abstract CSRegist onGetRealInfoOfGuid();

    /*
     * 是否需要使用客制的rootStatus, 默认不需要
     */
    @SuppressWarnings("unused")
    public boolean useCustomRootStatus() {
        return false;
    }

    public int onGetCustomRootStatus() {
        return -9999;
    }

    public long onGetAccountId() {
        return 0;
    }

    public String onGetOpenidTicket() {
        return null;
    }

    public String onGetWSGuid() {
        return null;
    }

    public int onGetBootType() {
        return 0;
    }

    public abstract String onGetVersionName();

    public SharkConfig onGetSharkConfig() {
        // Returns the same config object that was given to the constructor.
        return mSharkConfig;
    }

    /**
     * The network-event hooks from here on have empty bodies; subclasses override only the ones
     * they need.
     */
    @SuppressWarnings("unused")
    public void onTcpInfoUpload(HashMap<String, String> params) {
    }

    @SuppressWarnings("unused")
    public void onConnectResult(int ret, int retType) {
    }

    @SuppressWarnings("unused")
    public void onTcpResult(int ret, int retType) {
    }

    @SuppressWarnings("unused")
    public void onHttpResult(int ret, int retType) {
    }

    @SuppressWarnings("unused")
    public void onConnectResult(int retType, String ip, int port) {
    }

    @SuppressWarnings("unused")
    public void onSocketCreate(Socket socket) {
    }

    public void onTcpChannelConnected() {
    }

    public void onTcpChannelClosed() {
    }

    public void setStorageCryptor(IStorageCryptor cryptor) {
        // Installs the cryptor on the single SharkStorage that all persistence methods above use.
        storage.setStorageCryptor(cryptor);
    }

}
