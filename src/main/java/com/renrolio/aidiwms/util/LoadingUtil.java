package com.renrolio.aidiwms.util;

import android.content.Context;

import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

public class LoadingUtil {
    static LoadingDialog mLoadingDialog ;
    static Context mLoadingContext;

    public static void showLoading(Context context) {
        try {
            // The dialog is built from the context passed in; later calls reuse it
            // while they pass the same context. One still open for another context is closed first.
            if (mLoadingDialog == null || mLoadingContext != context) {
                closeLoading();
                mLoadingDialog = WidgetUtils.getLoadingDialog(context).setIconScale(0.4f).setLoadingSpeed(8);
                mLoadingContext = context;
            }
            mLoadingDialog.show();
        } catch (Exception e) {
        }
    }

    public static void closeLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
            mLoadingContext = null;
        }
    }
}
