/*
 * Result callbacks, one per request, each handed an ApiResult. getDeviceConfig's result is typed
 * as DeviceConfig and all the others as a raw JsonObject, while onError gets only a message
 * string.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.bean.DeviceConfig;

/**
 * 设备配置、登录、商品查询和今日出入库统计的回调
 */
public interface IWmsView {
    void getDeviceConfig(ApiResult<DeviceConfig> result);

    void deviceLogin(ApiResult<JsonObject> result);

    void getProductInfo(ApiResult<JsonObject> result);

    void createProduct(ApiResult<JsonObject> result);

    void queryWmsTotal(ApiResult<JsonObject> result);

    void onError(String msg);
}
