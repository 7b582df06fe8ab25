/*
 * Callback for getVidTicketAsyn, given a return code and the ticket.
 */
package com.tencent.tmf.shark.api;

public interface IVidTicketCallback {
    void onCallback(int retCode, String ticket);
}
