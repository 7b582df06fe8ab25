/*
 * Declares one method, which receives the name of a library to load.
 */
package com.tencent.tmf.colorlog.api;

public interface ILibraryAdapter {
    void loadLibrary(String libName);
}
