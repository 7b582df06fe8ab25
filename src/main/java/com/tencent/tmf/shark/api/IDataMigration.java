/*
 * Marker interface that declares no methods.
 */
package com.tencent.tmf.shark.api;

public interface IDataMigration {
}
