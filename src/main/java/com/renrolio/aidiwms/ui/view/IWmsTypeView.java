/*
 * Result callbacks, each given an ApiResult wrapping a raw JsonObject; onError receives only a
 * message string.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 作业类型接口的回调
 */
public interface IWmsTypeView {
    void getWmsTypeList(ApiResult<JsonObject> result);

    void createWmsType(ApiResult<JsonObject> result);

    void onError(String msg);
}
