/*
 * Keeps a process-wide registry of storage contexts keyed by customId and productId joined with an
 * underscore; customId "a" with productId 7 gives the key "a_7". init must run before either
 * getInstance, and getInstanceWithInit does both in one call. Every method synchronizes on the
 * class, so threads registering and looking up contexts see the same map and default.
 */
package com.tencent.tmf.base.api.storage;

import android.content.Context;

import com.tencent.tmf.base.api.MigrateType;

import java.util.HashMap;
import java.util.Map;

import shark.tcp.RootStorageContext;

/**
 * One RootStorageContext per customId/productId pair. The first pair initialised is the default
 * one returned by getInstance().
 */
public class TMFStorageContext {

    /**
     * A plain HashMap, guarded by the class lock that every method takes.
     */
    private static final Map<String, ITMFStorageContext> instances = new HashMap<String, ITMFStorageContext>();
    /**
     * Set by the first init that registers a new key, and never changed after that.
     */
    private static ITMFStorageContext defaultInstance;

    /**
     * A pair already initialised keeps its first context; the later arguments are ignored.
     */
    public static synchronized void init(Context context, String customId, int productId, String channel,
                                         int environment, MigrateType migrateType) {
        // A null customId becomes the text "null" in the key.
        String key = customId + "_" + productId;
        if (!instances.containsKey(key)) {
            // The context is built only for a new key, so a repeated init costs only the lookup.
            ITMFStorageContext storageContext = new RootStorageContext(context, customId, productId, channel,
                    environment, migrateType);
            instances.put(key, storageContext);
            if (defaultInstance == null) {
                defaultInstance = storageContext;
            }
        }
    }

    public static synchronized ITMFStorageContext getInstanceWithInit(Context context, String customId, int productId,
                                                                      String channel, int environment, MigrateType migrateType) {
        // init is entered while this thread already holds the class lock; Java monitors are
        // reentrant, so this does not block.
        init(context, customId, productId, channel, environment, migrateType);
        return getInstance(customId, productId);
    }

    /**
     * Throws IllegalStateException when the pair was never initialised.
     */
    public static synchronized ITMFStorageContext getInstance(String customId, int productId) {
        ITMFStorageContext storageContext = instances.get(customId + "_" + productId);
        if (storageContext == null) {
            throw new IllegalStateException("TMFStorageContext not initialised for " + customId + "_" + productId);
        }
        return storageContext;
    }

    public static synchronized ITMFStorageContext getInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("TMFStorageContext not initialised");
        }
        return defaultInstance;
    }
}
