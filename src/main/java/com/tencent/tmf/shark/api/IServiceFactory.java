/*
 * Supplies the ISharkCryptor and the ISharkThreadPool that are handed out together.
 */
package com.tencent.tmf.shark.api;

public interface IServiceFactory {
    ISharkCryptor getSharkCryptor();

    ISharkThreadPool getSharkThreadPool();
}
