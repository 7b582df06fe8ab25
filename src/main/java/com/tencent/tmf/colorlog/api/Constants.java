/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.tmf.colorlog.api;

public class Constants {
}
