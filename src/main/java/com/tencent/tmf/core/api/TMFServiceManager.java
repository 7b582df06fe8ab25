/*
 * Keeps one service manager per namespace name, created lazily, plus a designated default. The
 * first createDefaultServiceManager call fixes the default, and an empty or null namespace
 * resolves to that default.
 */
package com.tencent.tmf.core.api;

import android.text.TextUtils;

import com.tencent.tmf.core.service.ServiceManagerImpl;

import java.util.HashMap;
import java.util.Map;

public class TMFServiceManager {

    private static final Map<String, IServiceManager> serviceManagerMap = new HashMap<>();
    private static IServiceManager defaultServiceManager;

    public static IServiceManager createDefaultServiceManager(String namespace) {
        // Later calls ignore their argument: create("a") then create("b") both return the "a"
        // manager.
        if (defaultServiceManager == null) {
            defaultServiceManager = getServiceManager(namespace);
        }
        return defaultServiceManager;
    }

    public static IServiceManager getDefaultServiceManager() {
        return defaultServiceManager;
    }

    public static IServiceManager getServiceManager(String namespace) {
        // Before any default exists, an empty namespace yields null.
        if (!TextUtils.isEmpty(namespace)) {
            // The class lock makes lookup-then-insert atomic, so concurrent requests for one
            // namespace share a single instance.
            synchronized (TMFServiceManager.class) {
                IServiceManager serviceManager = serviceManagerMap.get(namespace);
                if (serviceManager == null) {
                    serviceManager = new ServiceManagerImpl();
                    serviceManagerMap.put(namespace, serviceManager);
                }
                return serviceManager;
            }
        } else {
            return TMFServiceManager.defaultServiceManager;
        }
    }
}
