/*
 * Builds and starts an IShark network instance from a TMFSharkConfigInfo. createShark sets the
 * shared app context, fills in a default package key when none is given, and wraps the info as
 * both config and outlet. It then builds the instance with TCP, IP pass-through and main-instance
 * options taken from the info. SharkOutletWrapper answers the outlet's queries for build number,
 * channel, version name and GUID registration info from that same info object.
 */
package color;

import Protocol.MShark.CSRegist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tmf.base.api.MigrateType;
import com.tencent.tmf.base.api.shark.TMFSharkConfigInfo;
import com.tencent.tmf.base.api.utils.Md5Util;
import com.tencent.tmf.shark.api.ILog;
import com.tencent.tmf.shark.api.IShark;
import com.tencent.tmf.shark.api.Shark;
import com.tencent.tmf.shark.api.SharkConfig;
import com.tencent.tmf.shark.api.SharkFactory;
import com.tencent.tmf.shark.api.wrapper.AbsSharkConfig;
import com.tencent.tmf.shark.api.wrapper.AbsSharkOutlet;
import com.tencent.tmf.shark.api.wrapper.SharkConfigInfo;
import com.tencent.tmf.sharkservice.api.IGuidRegisterInfoAdjustCallback;

public class SharkInitializer {

    public static IShark createShark(Context hostContext, final TMFSharkConfigInfo info,
                                     String sharkPkg, ILog logImpl) {

        Context appContext = hostContext.getApplicationContext();

        // Set before building, because SharkOutletWrapper.onGetVersionName reads
        // Shark.getAppContext.
        Shark.setAppContext(appContext);

        if (TextUtils.isEmpty(sharkPkg)) {
            // A null or empty key is replaced by the MD5 of customId_productId.
            sharkPkg = getDefaultSharkPkg(info);
        }
        // The config answers straight from the passed info object rather than from a snapshot.
        SharkConfig sharkConfig = new AbsSharkConfig() {
            @Override
            protected SharkConfigInfo getConfig() {
                return info;
            }
        };
        AbsSharkOutlet sharkOutlet;
        boolean enableTcpChannel = info.enableTcp;
        boolean isLocalShark = info.isMasterShark;
        // The migrate-type constructor is tried first. Any Throwable from it, for example a null
        // migrateType, falls back to the overload that passes no migrate type.
        try {
            sharkOutlet = new SharkOutletWrapper(sharkPkg, info, sharkConfig, 0);
            Log.d("TMF_SDK", "SharkOutletWrapper create ok.");
        } catch (Throwable e) {
            sharkOutlet = new SharkOutletWrapper(sharkPkg, info, sharkConfig, 0, true);
            Log.d("TMF_SDK", "SharkOutletWrapper create failed, use old version.");
        }
        Shark shark = SharkFactory.builder(appContext)
                .logEnable(true)
                .logImpl(logImpl)
                .serverType(0)
                .sharkPkg(sharkPkg)
                .instanceName("TMF")
                .sharkOutlet(sharkOutlet)
                .serviceFactory(new SharkServiceFactory(info))
                .withTcpChannel(enableTcpChannel)
                .enableIpPassThrough(info.ipPassThrough)
                .isMainShark(isLocalShark)
                .build();
        // Started before it is returned, so callers receive a running instance.
        shark.start(true);

        return shark;
    }

    private static class SharkOutletWrapper extends AbsSharkOutlet {

        private final TMFSharkConfigInfo sharkConfigInfo;

        public SharkOutletWrapper(String sharkPkg, TMFSharkConfigInfo sharkConfigInfo,
                                  SharkConfig config, int serverType) {
            // Converts the info's migrate type to MigrateType by its value; a null migrateType
            // throws here.
            super(sharkPkg, config, MigrateType.valueOf(sharkConfigInfo.migrateType.value()),
                    serverType);
            this.sharkConfigInfo = sharkConfigInfo;


        }

        /**
         * @return int return 构建号
         */
        @Override
        public int onGetBuildNo() {
            return sharkConfigInfo.buildNo;
        }

        /**
         * @return String return 渠道号
         */
        @Override
        public String onGetChannel() {
            return sharkConfigInfo.channel;
        }

        @Override
        public CSRegist onGetRealInfoOfGuid() {
            // The base registration info goes to the optional callback, which may change it in
            // place before it is returned.
            CSRegist info = super.onGetRealInfoOfGuid();
            IGuidRegisterInfoAdjustCallback callback = sharkConfigInfo.guidRegisterInfoAdjustCallback;
            if (callback != null) {
                callback.onAdjust(info);
            }
            return info;
        }

        @Override
        public String onGetVersionName() {
            try {
                return Shark.getAppContext().getPackageManager().getPackageInfo(
                        Shark.getAppContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Returned when the package lookup fails.
            return "unknown";
        }

        public SharkOutletWrapper(String sharkPkg, TMFSharkConfigInfo sharkConfigInfo,
                                  SharkConfig config, int sharkServerType, boolean useOldFormat) {
            // The boolean only selects this overload; no migrate type is passed to the base class.
            super(sharkPkg, config, sharkServerType);
            this.sharkConfigInfo = sharkConfigInfo;
        }
    }

    /**
     * 根据config生成shark信息
     * @return sharkPkg
     */
    public static String getDefaultSharkPkg(TMFSharkConfigInfo configInfo) {
        // Example: customId "a" and productId "b" give the MD5 of the string "a_b".
        return Md5Util.getContentMd5(configInfo.customId + "_" + configInfo.productId);
    }

}
