package com.tencent.tmf.report;

public final class R {
    private R() {
    }
}
