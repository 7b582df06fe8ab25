/*
 * Declares no fields or methods of its own.
 */
package com.tencent.tmf.shark.api;

public class HIPListInfo {
}
