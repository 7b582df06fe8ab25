package com.tencent.tmf.shark.utils;

/**
 * The base module's Base64Util under the name the shark classes use.
 */
public class Base64Util extends com.tencent.tmf.base.api.utils.Base64Util {
}
