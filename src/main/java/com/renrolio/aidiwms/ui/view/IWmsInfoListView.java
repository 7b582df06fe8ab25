/*
 * Both list callbacks receive an ApiResult with raw JSON; onError carries only a message.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 作业单列表与明细的回调
 */
public interface IWmsInfoListView {
    void getWmsInfoList(ApiResult<JsonObject> result);

    void getWmsInfolistList(ApiResult<JsonObject> result);

    void onError(String msg);
}
