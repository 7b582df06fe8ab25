/*
 * Two pairs of overloads: one pair takes a list of phase results, the other a serial, request id,
 * counts and a byte array. The longer form of each pair adds a SharkExtra, and the byte form also
 * adds a timestamp.
 */
package com.tencent.tmf.base.api.report;

import com.tencent.tmf.base.protocol.PhaseResult;
import com.tencent.tmf.shark.api.SharkExtra;

import java.util.List;

/**
 * Sends phase results and crash stacks to the server.
 */
public interface IReport {
    void report(List<PhaseResult> phaseResultList);

    void report(List<PhaseResult> phaseResultList, SharkExtra sharkExtra);

    void report(long serial, int reqID, int retryCount, int machineCount, byte[] stack);

    void report(long serial, int reqID, int retryCount, int machineCount, byte[] stack, long timestamp, SharkExtra extra);
}
