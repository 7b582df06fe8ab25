/*
 * One callback per request a stock job screen makes, covering products, the job itself and shelf
 * numbers. Each gets the ApiResult with its JSON left undecoded for the screen to read, and
 * onError gets only a message text.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 出入库作业单接口的回调
 */
public interface IWmsInfoView {
    void getProduct(ApiResult<JsonObject> result);

    void getProductInfo(ApiResult<JsonObject> result);

    void createWmsInfo(ApiResult<JsonObject> result);

    void updateWmsInfo(ApiResult<JsonObject> result);

    void getWmsInfo(ApiResult<JsonObject> result);

    void getWmsInfoList(ApiResult<JsonObject> result);

    void submitWmsInfo(ApiResult<JsonObject> result);

    void bindShelveNo(ApiResult<JsonObject> result);

    void checkShelveNo(ApiResult<JsonObject> result);

    void onError(String msg);
}
