/*
 * Creates and caches Shark instances, one for each sharkPkg and instanceName pair, in a
 * process-wide map. Callers get a Builder from builder(context), which also records or recovers
 * the application context through Shark. They then set options with chained setters and call
 * build(). build applies the log settings and checks both identity strings. It then returns the
 * instance already registered for that pair, or constructs a new Shark from the Builder and
 * registers it. getShark only looks an instance up and never creates one.
 */
package com.tencent.tmf.shark.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tmf.shark.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class SharkFactory {
    /**
     * Guards sharkMap, a plain HashMap keyed by sharkPkg + "-" + instanceName. putShark and
     * getShark touch the map only while holding this lock.
     */
    private final static Object lock = new Object();
    private static final Map<String, Shark> sharkMap = new HashMap<>();

    /**
     * Mutable option holder passed whole to the Shark constructor. Its fields are public, so they
     * can also be assigned directly, and a direct assignment skips the setters' range and null
     * checks.
     */
    public static class Builder {
        public Context context;
        public IServiceFactory serviceFactory;
        public ISharkOutlet sharkOutlet;
        public boolean logEnable = false;
        public ILog logImpl = new Log.DefaultLog();
        public boolean mergeSendTaskEnable = false;
        public IPListConfig iplistConfig = new IPListConfig();
        public int serverType = 0;
        public boolean isMainShark = true;
        public String sharkPkg;
        public String instanceName;
        public boolean withTcpChannel = true;
        public boolean enableIpPassThrough = false;
        public boolean ipc2Main = false;
        public boolean runOnQueue = false;
        /**
         * Byte limits: 10 * 1024 * 1024 is 10,485,760 for responses and 2 * 1024 * 1024 is
         * 2,097,152 for requests.
         */
        public int maxRespBytes = 10 * 1024 * 1024;
        public int maxReqBytes = 2 * 1024 * 1024;
        public int heartbeatIntervalSeconds = 270;
        public int keepAfterSendSeconds = 300;
        public int delayOnConnectedSeconds = 5;
        public int delayReconnectSeconds = 5;
        public long firstPkgMinIntervalMillis = 3000L;
        public String guidSuffix = "";
        public IStorageCryptor storageCryptor;
        public boolean vidInBlockMode = false;
        public IDataMigration dataMigration;
        public IPCBridge ipcBridge;
        public boolean parallelConnectEnable = true;
        public long connectionAttemptDelayMillis = 300L;

        public int alarmType = 0;
        public boolean heartBeatEnable = true;
        public boolean autoReconnectEnable = true;
        public boolean detectNetworkEnable = false;

        /**
         * Private, so a Builder can only be obtained through builder(Context), which resolves and
         * records the context first.
         */
        private Builder(Context context) {
            this.context = context;
        }

        public Builder logEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder logImpl(ILog logImpl) {
            this.logImpl = logImpl;
            return this;
        }

        public Builder serviceFactory(IServiceFactory factory) {
            this.serviceFactory = factory;
            return this;
        }

        public Builder sharkOutlet(ISharkOutlet outlet) {
            this.sharkOutlet = outlet;
            return this;
        }

        public Builder mergeSendTaskEnable(boolean enable) {
            this.mergeSendTaskEnable = enable;
            return this;
        }

        /**
         * Passing null keeps the default IPListConfig created with the Builder instead of clearing
         * it.
         */
        public Builder iplistConfig(IPListConfig iplistConfig) {
            if (iplistConfig != null) {
                this.iplistConfig = iplistConfig;
            }
            return this;
        }

        public Builder serverType(int serverType) {
            this.serverType = serverType;
            return this;
        }

        public Builder isMainShark(boolean isMain) {
            this.isMainShark = isMain;
            return this;
        }

        public Builder sharkPkg(String pkg) {
            this.sharkPkg = pkg;
            return this;
        }

        public Builder instanceName(String name) {
            this.instanceName = name;
            return this;
        }

        public Builder withTcpChannel(boolean enable) {
            this.withTcpChannel = enable;
            return this;
        }

        public Builder enableIpPassThrough(boolean enable) {
            this.enableIpPassThrough = enable;
            return this;
        }

        public Builder ipc2Main(boolean ipc2Main) {
            this.ipc2Main = ipc2Main;
            return this;
        }

        public Builder runOnQueue(boolean runOnQueue) {
            this.runOnQueue = runOnQueue;
            return this;
        }

        public Builder maxRespBytes(int maxRespBytes) {
            // Zero or negative values are ignored, so maxRespBytes(0) leaves 10,485,760.
            // maxReqBytes, the four seconds setters and firstPkgMinIntervalMillis follow the same
            // rule.
            if (maxRespBytes > 0) {
                this.maxRespBytes = maxRespBytes;
            }
            return this;
        }

        public Builder maxReqBytes(int maxReqBytes) {
            if (maxReqBytes > 0) {
                this.maxReqBytes = maxReqBytes;
            }
            return this;
        }

        public Builder heartbeatIntervalSeconds(int heartbeatIntervalSeconds) {
            if (heartbeatIntervalSeconds > 0) {
                this.heartbeatIntervalSeconds = heartbeatIntervalSeconds;
            }
            return this;
        }

        public Builder keepAfterSendSeconds(int keepAfterSendSeconds) {
            if (keepAfterSendSeconds > 0) {
                this.keepAfterSendSeconds = keepAfterSendSeconds;
            }
            return this;
        }

        public Builder delayOnConnectedSeconds(int delayOnConnectedSeconds) {
            if (delayOnConnectedSeconds > 0) {
                this.delayOnConnectedSeconds = delayOnConnectedSeconds;
            }
            return this;
        }

        public Builder delayReconnectSeconds(int delayReconnectSeconds) {
            if (delayReconnectSeconds > 0) {
                this.delayReconnectSeconds = delayReconnectSeconds;
            }
            return this;
        }

        public Builder firstPkgMinIntervalMillis(long firstPkgMinIntervalMillis) {
            if (firstPkgMinIntervalMillis > 0) {
                this.firstPkgMinIntervalMillis = firstPkgMinIntervalMillis;
            }
            return this;
        }

        public Builder guidSuffix(String suffix) {
            // Null is stored as an empty string, so this setter never leaves guidSuffix null.
            this.guidSuffix = suffix == null ? "" : suffix;
            return this;
        }

        public Builder storageCryptor(IStorageCryptor storageCryptor) {
            this.storageCryptor = storageCryptor;
            return this;
        }

        public Builder vidInBlockMode(boolean vidInBlockMode) {
            this.vidInBlockMode = vidInBlockMode;
            return this;
        }

        public Builder dataMigration(IDataMigration dataMigration) {
            this.dataMigration = dataMigration;
            return this;
        }

        public Builder ipcBridge(IPCBridge ipcBridge) {
            this.ipcBridge = ipcBridge;
            return this;
        }

        public Builder parallelConnectEnable(boolean parallelConnectEnable) {
            this.parallelConnectEnable = parallelConnectEnable;
            return this;
        }

        /**
         * Unlike the timing setters above, this applies no range check, and any value, including
         * zero or a negative one, is stored as given.
         */
        public Builder connectionAttemptDelayMillis(long connectionAttemptDelayMillis) {
            this.connectionAttemptDelayMillis = connectionAttemptDelayMillis;
            return this;
        }

        public Builder alarmType(int alarmType) {
            this.alarmType = alarmType;
            return this;
        }

        public Builder autoReconnectEnable(boolean autoReconnectEnable) {
            this.autoReconnectEnable = autoReconnectEnable;
            return this;
        }

        public Builder heartBeatEnable(boolean heartBeatEnable) {
            this.heartBeatEnable = heartBeatEnable;
            return this;
        }
        public Builder detectNetworkEnable(boolean detectNetworkEnable) {
            this.detectNetworkEnable = detectNetworkEnable;
            return this;
        }

        public Shark build() {
            // Logging is configured before the argument check and the cache lookup, so these
            // settings take effect even when build throws or returns an existing instance.
            Log.setLogEnable(this.logEnable);
            Log.setLogImpl(this.logImpl);

            if (TextUtils.isEmpty(this.sharkPkg) || TextUtils.isEmpty(this.instanceName)) {
                throw new IllegalArgumentException("SharkFactory.buid(): neither sharkPkg nor instanceName can be null!");
            }

            // Holding the class monitor across the lookup and the insertion makes
            // check-then-create atomic among concurrent build calls, so two builds for the same
            // pair cannot both construct a Shark. The lock used inside getShark and putShark is a
            // separate monitor.
            synchronized (SharkFactory.class) {
                Shark shark = getShark(this.sharkPkg, this.instanceName);
                // An instance already registered for this pair is returned unchanged, and every
                // option on this Builder except the logging applied above is ignored.
                if (shark != null) {
                    return shark;
                }

                shark = new Shark(this);
                // IP pass-through is set after construction but before registration, so the
                // instance is configured before getShark can return it.
                shark.setIpPassThroughEnable(this.enableIpPassThrough);
                putShark(this.sharkPkg, this.instanceName, shark);
                return shark;
            }
        }
    }

    private static void putShark(String sharkPkg, String instanceName, Shark shark) {
        // The key joins the two names with a dash, so "pkg" and "main" give "pkg-main". getShark
        // builds the same key.
        String key = sharkPkg + "-" + instanceName;
        synchronized (lock) {
            sharkMap.put(key, shark);
        }
    }

    public static Shark getShark(String sharkPkg, String instanceName) {
        // Unlike build, this throws for a null or empty name and returns null when nothing is
        // registered for the pair.
        if (TextUtils.isEmpty(sharkPkg) || TextUtils.isEmpty(instanceName)) {
            throw new IllegalArgumentException("getShark: neither sharkPkg nor instanceName can be null!");
        }

        String key = sharkPkg + "-" + instanceName;
        synchronized (lock) {
            return sharkMap.get(key);
        }
    }

    public static Builder builder(Context context) {
        // A null context falls back to the one Shark already holds and fails only if none was set.
        // A non-null context replaces the stored application context before the Builder is
        // created.
        if (context == null) {
            context = Shark.getAppContext();
            if (context == null) {
                throw new RuntimeException("SharkFactory.builder(): context must not be null!");
            }
        } else {
            Shark.setAppContext(context);
        }
        return new Builder(context);
    }
}
