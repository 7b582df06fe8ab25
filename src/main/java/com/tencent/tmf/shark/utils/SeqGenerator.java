/*
 * Thread-safe counter: the first next() returns 1, and each later call returns one more.
 */
package com.tencent.tmf.shark.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Source of ids: 1, 2, 3, ...
 */
public class SeqGenerator {

    private final AtomicInteger last = new AtomicInteger();

    public int next() {
        return last.incrementAndGet();
    }
}
