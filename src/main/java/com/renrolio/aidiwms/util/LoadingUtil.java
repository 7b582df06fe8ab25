package com.renrolio.aidiwms.util;

import android.content.Context;

import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

public class LoadingUtil {
    static LoadingDialog mLoadingDialog ;

    public static void showLoading(Context context) {
        try {
            // The dialog is built once, from the first context passed in; later calls reuse it
            // whatever context they pass.
            if (mLoadingDialog == null) {
                mLoadingDialog = WidgetUtils.getLoadingDialog(context).setIconScale(0.4f).setLoadingSpeed(8);
            }
            mLoadingDialog.show();
        } catch (Exception e) {
        }
    }

    public static void closeLoading() {
        mLoadingDialog.dismiss();
    }
}
