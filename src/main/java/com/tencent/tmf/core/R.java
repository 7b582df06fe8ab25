package com.tencent.tmf.core;

public final class R {

    private R() {
    }
}
