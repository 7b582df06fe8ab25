package com.tencent.tmf.core.api.storage;

/**
 * Same values as com.tencent.tmf.base.api.MigrateType, which is converted to it through value().
 */
public enum MigrateType2 {
    MigrateNothing(0),
    MigrateAll(1);

    private final int value;

    MigrateType2(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MigrateType2 valueOf(int value) {
        for (MigrateType2 type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return MigrateNothing;
    }
}
