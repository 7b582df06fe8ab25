package com.tencent.tmf.base.api;

/**
 * Whether a component's data is moved from the app's default directories into the storage context.
 * The numbers are what the storage context stores; an unknown number reads as MigrateNothing.
 */
public enum MigrateType {
    MigrateNothing(0),
    MigrateAll(1);

    private final int value;

    MigrateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MigrateType valueOf(int value) {
        for (MigrateType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return MigrateNothing;
    }
}
