package com.tencent.tmf.upgrade.utils;

import com.tencent.tmf.shark.api.IShark;

/**
 * The shark that the upgrade requesters and reporters send through.
 */
public class SharkRegistry {
    private static IShark shark;

    public static IShark getShark() {
        return shark;
    }

    public static void register(IShark shark) {
        SharkRegistry.shark = shark;
    }
}
