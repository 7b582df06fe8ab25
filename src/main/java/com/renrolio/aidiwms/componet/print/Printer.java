/*
 * Contract every printer backend meets; PrintManager calls connect after init and print only while
 * getStatus returns CONNECTED.
 */
package com.renrolio.aidiwms.componet.print;

import java.util.List;

public interface Printer {
    void connect();

    void disconnect();

    void reconnect();

    void print(List<PrintInfo> printInfo) throws Exception;

    PrintStatus getStatus();
}
