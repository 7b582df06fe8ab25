/*
 * Per-class registry of service instances and of factories that create them, each kept and looked
 * up separately.
 */
package com.tencent.tmf.core.api;

public interface IServiceManager {

    <T> T getService(Class<T> clazz);

    <T> IServiceFactory<T> getServiceFactory(Class<T> clazz);

    <T> void registerService(Class<T> clazz, T serviceImpl);

    <T> void registerServiceFactory(Class<T> clazz, IServiceFactory<T> serviceImpl);

    <T> void unRegisterService(Class<T> clazz);

    <T> void unRegisterServiceFactory(Class<T> clazz);
}
