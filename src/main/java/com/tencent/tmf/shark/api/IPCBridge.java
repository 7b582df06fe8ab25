package com.tencent.tmf.shark.api;

import android.os.Bundle;

/**
 * Carries calls to the process that owns the connection (ipcCall) and their results back
 * (ipcCallback). The host delivers them to IShark.handleIPCCall and handleIPCCallback there.
 */
public interface IPCBridge {
    void ipcCall(Bundle bundle);

    void ipcCallback(Bundle bundle);
}
