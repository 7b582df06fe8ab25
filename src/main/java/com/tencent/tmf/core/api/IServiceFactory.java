/*
 * Contract for producing a service instance on demand.
 */
package com.tencent.tmf.core.api;

public interface IServiceFactory<T> {
    T createService();
}
