/*
 * Starts the SDK core once per process. init creates a TmfBase, and initCore wires up a config
 * manager, a service manager keyed by the config's environment id, a storage context, logging, the
 * shark client and the cipher, registering most of them in the service manager. The order matters
 * because later steps read earlier results. The config manager supplies the environment id and the
 * storage ids, and the storage context feeds the logger. initShark stores a started shark back
 * into the config before ColorLogger reads it. getInstance and the accessors then serve the stored
 * config and registered services.
 */
package color;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmf.base.api.MigrateType;
import com.tencent.tmf.base.api.TMFBaseConfig;
import com.tencent.tmf.base.api.config.ITMFConfigManager;
import com.tencent.tmf.base.api.log.AndroidLogLoggerFactory;
import com.tencent.tmf.base.api.log.ILoggerFactory;
import com.tencent.tmf.base.api.log.TMFBaseLoggerFactory;
import com.tencent.tmf.base.api.sdk.ISdkInfoListener;
import com.tencent.tmf.base.api.sdk.SdkInfoListenerMgr;
import com.tencent.tmf.base.api.shark.ITMFGMSSLContext;
import com.tencent.tmf.base.api.shark.TMFGMSSLContextFactory;
import com.tencent.tmf.base.api.shark.TMFLazySocketFactory;
import com.tencent.tmf.base.api.shark.TMFSharkConfigInfo;
import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.base.api.storage.TMFStorageContext;
import com.tencent.tmf.base.api.utils.DateUtils;
import com.tencent.tmf.cipher.api.TMFCipher;
import com.tencent.tmf.colorlog.api.ColorLogConfig;
import com.tencent.tmf.colorlog.api.ColorLogDefaultConfig;
import com.tencent.tmf.colorlog.api.ColorLogger;
import com.tencent.tmf.core.api.IServiceManager;
import com.tencent.tmf.core.api.TMFBaseCore;
import com.tencent.tmf.core.api.TMFConfigManagerFactory;
import com.tencent.tmf.core.api.TMFServiceManager;
import com.tencent.tmf.core.api.storage.DefaultStorageContext;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.SdkInfo;
import com.tencent.tmf.sharkservice.api.SharkService;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class TmfBase {

    /**
     * Flipped by the first init call only, so a later call returns at once even when that first
     * setup threw, and init cannot run twice in one process.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Assigned only after initCore returns true, which it does unless it throws, so a failed setup
     * leaves this null.
     */
    private static TmfBase instance;
    private Application application;
    private IServiceManager serviceManager;
    private TMFBaseConfig config;
    private ITMFConfigManager configManager;

    /**
     * Only the thread that wins compareAndSet runs the setup, and a failure reaches that caller as
     * IllegalStateException.
     */
    public static void init(Application application, TMFBaseConfig config) {
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        TmfBase r = new TmfBase();
        if (r.initCore(application, config)) {
            instance = r;
        }
    }

    /**
     * Throws until a successful init has stored the instance.
     */
    public static TmfBase getInstance() {
        TmfBase current = instance;
        if (current == null) {
            throw new IllegalStateException("Please call TMFBase.init first.");
        }
        return current;
    }

    /**
     * Reports the core SDK's fixed name and version to SdkInfoListenerMgr, with no extra JSON.
     */
    private void registerSdkInfo() {
        SdkInfoListenerMgr.register(new ISdkInfoListener() {
            @Override
            public String sdkName() {
                return "TMF_SDK";
            }

            @Override
            public String sdkVersion() {
                return "3.0.1.4";
            }

            @Override
            public String moduleName() {
                return "TMF_SDK";
            }

            @Override
            public JSONObject sdkExtra() {
                return null;
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public TMFBaseConfig getConfig() {
        return config;
    }

    public ITMFConfigManager getConfigManager() {
        return configManager;
    }

    public IShark getShark() {
        return config.getShark();
    }

    /**
     * Returns what initCore registered; the ITMFStorageContext2 lookup gives either a
     * StorageContextAdapter or, after a storage failure, a DefaultStorageContext.
     */
    public ITMFStorageContext getStorageContext() {
        return serviceManager.getService(ITMFStorageContext.class);
    }

    public ITMFStorageContext2 getStorageContext2() {
        return serviceManager.getService(ITMFStorageContext2.class);
    }

    public boolean isDebug() {
        return config.isDebug();
    }

    /**
     * Returns true or throws, because any Exception from the steps below is wrapped in
     * IllegalStateException.
     */
    private boolean initCore(Application application, TMFBaseConfig config) {
        this.application = application;
        this.config = config;
        try {
            //需要先初始化 configManager, 其他服务依赖此服务
            if (config.getConfigFile() != null) {
                // An explicit config file takes precedence, and the asset name is used only when
                // no file is set.
                this.configManager = TMFConfigManagerFactory.createConfigManager(application.getApplicationContext(), config.getConfigFile());
            } else {
                this.configManager = TMFConfigManagerFactory.createConfigManager(application.getApplicationContext(), config.getConfigAssetName());
            }

            // The environment id comes from the config manager, which is why that manager has to
            // exist first.
            this.serviceManager = TMFServiceManager.createDefaultServiceManager(configManager.getEnvId());

            serviceManager.registerService(Application.class, application);
            serviceManager.registerService(ITMFConfigManager.class, configManager);

            if (!configManager.isValid() && config.getShark() == null) { //如果没有传入shark,则需要使用配置,否则,不需要依赖配置文件
                throw new IllegalArgumentException("Invalid config, please check your config file in assets");
            }

            // The same package key is reused for storage setup, shark start-up and the shark SDK
            // info extra.
            String sharkPkg = PackageKeys.getPackageKey(application);
            ITMFStorageContext2 storageContext2;
            try {
                String customId;
                int productId;
                // Storage ids come from the config file unless a shark was supplied, in which case
                // that shark's custom and product ids are used.
                if (config.getShark() == null) {
                    customId = configManager.getCustomId();
                    productId = configManager.getProductId();
                } else {
                    customId = config.getShark().getCustomId();
                    productId = config.getShark().getProductId();
                }


                // Both initializers get the same arguments, and a Throwable from the fallback
                // reaches the outer catch.
                try {
                    TMFStorageContext
                            .getInstanceWithInit(application.getApplicationContext(), customId, productId, sharkPkg, 0, MigrateType.valueOf(config.getMigrateType().value()));
                } catch (Throwable ex) {
                    //getInstanceWithInit 失败时回退到 init
                    TMFStorageContext
                            .init(application.getApplicationContext(), customId, productId, sharkPkg, 0, MigrateType.valueOf(config.getMigrateType().value()));
                }

                ITMFStorageContext storageContext;
                try {
                    storageContext = TMFStorageContext.getInstance(customId, productId);
                } catch (Throwable ex) {
                    //失败时回退到无参 getInstance
                    storageContext = TMFStorageContext.getInstance();
                }
                serviceManager.registerService(ITMFStorageContext.class, storageContext);
                storageContext2 = new StorageContextAdapter(storageContext);
                Log.d("TMF_SDK", "storage context create ok.");
            } catch (Throwable ex) {
                ex.printStackTrace();
                // Any Throwable in the storage block falls back to DefaultStorageContext, and
                // ITMFStorageContext may then be left unregistered.
                storageContext2 = new DefaultStorageContext(application.getApplicationContext());
                Log.d("TMF_SDK", "storage context create failed, use default.");
            }
            serviceManager.registerService(ITMFStorageContext2.class, storageContext2);

            DateUtils.init(application.getApplicationContext());

            // Logging starts after storage so that a default ColorLogConfig can be built on the
            // chosen ITMFStorageContext2.
            initLogger(config, storageContext2);

            registerSdkInfo();

            initShark(application, config, sharkPkg);

            // This has to follow initShark, because when the config had no shark that call stores
            // the started one into config.
            ColorLogger.setShark(config.getShark());

            // Cipher setup errors are caught and dropped so they do not abort init.
            try {
                TMFCipher.init(application);
            } catch (Throwable ex) {
                ex.getMessage();
            }

            TMFBaseCore.setBuildNo(getBuildNo());

            return true;
        } catch (Exception e) {
            throw new IllegalStateException("TMFBase init error.", e);
        }
    }


    public int getBuildNo() {
        return config.getBuildNo();
    }

    /**
     * With no shark supplied, this starts one from the config manager, stores it into config and
     * hooks activity starts. With a supplied shark it only installs SharkLogAdapter while the
     * shark log still uses its default implementation, ignoring any error.
     */
    private void initShark(Application application, TMFBaseConfig config, final String sharkPkg) {
        if (config.getShark() == null) {
            // adjustSharkConfig is passed as the hook that edits the TMFSharkConfigInfo used by
            // startSharkWith.
            IShark shark = SharkService.startSharkWith(application, configManager, sharkPkg, info -> adjustSharkConfig(config, info), new SharkLogAdapter());
            config.setShark(shark);
            registerSharkLifecycle(application, config.getShark());
        } else {
            try {
                if (com.tencent.tmf.shark.utils.Log.isDefaultImpl()) {
                    com.tencent.tmf.shark.utils.Log.setLogImpl(new SharkLogAdapter());
                }
            } catch (Throwable ex) {
            }
        }
        // Registered in both branches, so the service manager holds the same shark that config
        // returns.
        serviceManager.registerService(IShark.class, config.getShark());
        //注册 SDK 信息
        SdkInfoListenerMgr.register(new ISdkInfoListener() {
            @Override
            public String sdkName() {
                return "shark";
            }

            @Override
            public String sdkVersion() {
                try {
                    return SdkInfo.getSdkVersion();
                } catch (Throwable throwable) {
                    return "unknown";
                }
            }

            @Override
            public String moduleName() {
                return "shark";
            }

            @Override
            public JSONObject sdkExtra() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The extra reports serverType 0 and the package key captured from initCore.
                    jsonObject.putOpt("serverType", 0);
                    jsonObject.putOpt("sharkPkg", sharkPkg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return jsonObject;
            }
        });
    }

    /**
     * Copies the channel, build number and migrate type into info, and the GuidRegisterInfo
     * callback only when one is set.
     */
    private void adjustSharkConfig(TMFBaseConfig config, TMFSharkConfigInfo info) {
        info.channel = config.getChannel();
        info.buildNo = config.getBuildNo();
        info.migrateType = config.getMigrateType();
        if (config.getGuidRegisterInfoAdjustCallback() != null) {
            try {
                info.guidRegisterInfoAdjustCallback = config.getGuidRegisterInfoAdjustCallback();
            } catch (Throwable ignored) {
                ignored.getMessage();
            }
        }

        // Both socket factories share one GMSSL context. For example, with only HTTP enabled, only
        // httpSSLSocketFactory is set and the TCP factory keeps whatever info already had.
        boolean needGMSSL = config.isHttpUseGMSSL() || config.isTcpUseGMSSL();
        if (needGMSSL) {
            final ITMFGMSSLContext gmsslContext = TMFGMSSLContextFactory.getGMSSLContext(application, config.getGmsslConfig());
            if (config.isHttpUseGMSSL()) {
                info.httpSSLSocketFactory = new TMFLazySocketFactory(gmsslContext);
            }
            if (config.isTcpUseGMSSL()) {
                info.tcpSSLSocketFactory = new TMFLazySocketFactory(gmsslContext);
            }
        }
        // The caller's callback runs last, so it sees every value set above and can override it.
        if (config.getSharkConfigAdjustCallback() != null) {
            config.getSharkConfigAdjustCallback().onAdjust(info);
        }
    }

    /**
     * The key in the caller's ColorLogConfig wins. If that key is empty, the default config's
     * non-empty public key is used, and otherwise no key is set. A missing ColorLogConfig is built
     * from the application and the storage context.
     */
    private void initLogger(TMFBaseConfig config, ITMFStorageContext2 storageContext2) {
        //设置ILoggerFacotory
        TMFBaseLoggerFactory.setILoggerFactory(new AndroidLogLoggerFactory(config.isDebug()));
        serviceManager.registerService(ILoggerFactory.class, TMFBaseLoggerFactory.getILoggerFactory());

        ColorLogDefaultConfig defaultConfig = ColorLogDefaultConfig.with(configManager);
        String logKey = "";
        if (!TextUtils.isEmpty(defaultConfig.getPubKey())) {
            logKey = defaultConfig.getPubKey();
        }

        ColorLogConfig logConfig = config.getColorLogConfig();
        if (logConfig == null) {
            logConfig = ColorLogConfig.builder(application, storageContext2)
                    .build();
        }
        if (TextUtils.isEmpty(logConfig.getLogKey()) && !TextUtils.isEmpty(logKey)) {
            logConfig.setLogKey(logKey);
        }
        ColorLogger.init(logConfig);
    }

    /**
     * Null arguments skip registration. Otherwise every activity start calls startTcpChannel, and
     * the other callbacks do nothing.
     */
    private static void registerSharkLifecycle(Application application, final IShark shark) {
        if (application == null || shark == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                shark.startTcpChannel();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
