package com.xuexiang.xutil.system;

/**
 * Stand-in for XUtil's PermissionUtils (not served by any registry); utilcodex does the work.
 */
public class PermissionUtils {

    public static boolean isGranted(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }

    /**
     * The returned request asks the user for the permissions not yet granted when request() runs.
     */
    public static com.blankj.utilcode.util.PermissionUtils permission(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.permission(permissions);
    }
}
