/*
 * Each callback receives one call's ApiResult with its JSON undecoded, while onError receives only
 * a message text.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 客户接口的回调
 */
public interface ICustomerView {
    void getCustomersList(ApiResult<JsonObject> result);

    void createCustomer(ApiResult<JsonObject> result);

    void deleteCustomer(ApiResult<JsonObject> result);

    void onError(String msg);
}
