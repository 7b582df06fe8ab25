/*
 * Connection states a Printer reports; PrintManager sends only when it is CONNECTED.
 */
package com.renrolio.aidiwms.componet.print;

public enum PrintStatus {
    UNAVAILABLE,
    CONNECTING,
    CONNECTED,
    DISCONNECTED;

    PrintStatus() {
    }

}
