/*
 * Holds services and factories in two separate HashMaps keyed by class, and looking up a service
 * never falls back to its factory. Registering the same class again replaces the earlier entry,
 * and null arguments are ignored rather than stored.
 */
package com.tencent.tmf.core.service;

import com.tencent.tmf.core.api.IServiceFactory;
import com.tencent.tmf.core.api.IServiceManager;

import java.util.HashMap;
import java.util.Map;

public class ServiceManagerImpl implements IServiceManager {

    /**
     * Values are stored as Object; getService casts back to T without a check, relying on
     * registerService's typed signature.
     */
    private final Map<Class<?>, Object> services;
    private final Map<Class<?>, IServiceFactory> factories;

    public ServiceManagerImpl() {
        services = new HashMap<>();
        factories = new HashMap<>();
    }

    @Override
    public <T> T getService(Class<T> serviceClazz) {
        Object service = services.get(serviceClazz);
        if (service != null) {
            return (T) service;
        }
        return null;
    }

    @Override
    public <T> IServiceFactory<T> getServiceFactory(Class<T> serviceClazz) {
        return factories.get(serviceClazz);
    }

    @Override
    public <T> void registerService(Class<T> serviceClazz, T serviceImpl) {
        if (serviceClazz == null || serviceImpl == null) {
            return;
        }
        services.put(serviceClazz, serviceImpl);
    }

    @Override
    public <T> void registerServiceFactory(Class<T> serviceClazz, IServiceFactory<T> serviceFactory) {
        if (serviceClazz == null || serviceFactory == null) {
            return;
        }
        factories.put(serviceClazz, serviceFactory);
    }

    @Override
    public <T> void unRegisterService(Class<T> serviceClazz) {
        if (serviceClazz == null) {
            return;
        }
        services.remove(serviceClazz);
    }

    @Override
    public <T> void unRegisterServiceFactory(Class<T> serviceClazz) {
        // No null check is needed here, because HashMap.remove(null) simply finds nothing to
        // remove, as null keys are never registered.
        factories.remove(serviceClazz);
    }
}
