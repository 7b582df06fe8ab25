/*
 * Holds one request's state code in an AtomicInteger so that threads sending, finishing or
 * cancelling the request see each other's latest write.
 */
package com.tencent.tmf.shark.api;

import java.util.concurrent.atomic.AtomicInteger;

/** 针对请求的一个handler..状态 */
public class SharkHandler {
    public static final int STATE_PENDING = 0;
    public static final int STATE_SENDING = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_CANCEL = 3;
    /**
     * Starts at the state given to the constructor.
     */
    private AtomicInteger state = new AtomicInteger();

    public SharkHandler(int state) {
        this.state.set(state);
    }

    public void cancel() {
        this.state.set(STATE_CANCEL);
    }

    public boolean isCancel() {
        return state.get() == STATE_CANCEL;
    }

    public int getState() {
        return state.get();
    }

    /**
     * Accepts any int and can overwrite STATE_CANCEL. Both cancel and setState are plain sets, not
     * compare-and-set.
     */
    public void setState(int newState) {
        state.set(newState);
    }
}
