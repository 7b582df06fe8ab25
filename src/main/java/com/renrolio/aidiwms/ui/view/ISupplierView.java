/*
 * Each callback receives the ApiResult of one supplier call with undecoded JSON; onError receives
 * only a message string.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 供应商接口的回调
 */
public interface ISupplierView {
    void getSupplierList(ApiResult<JsonObject> result);

    void createSupplier(ApiResult<JsonObject> result);

    void deleteSupplier(ApiResult<JsonObject> result);

    void onError(String msg);
}
