/*
 * getProductInfo and getProduct are separate callbacks, each given its own ApiResult with raw
 * JSON. onError passes only a message text.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 商品接口的回调
 */
public interface IProductView {
    void getProductInfo(ApiResult<JsonObject> result);

    void getProduct(ApiResult<JsonObject> result);

    void createProduct(ApiResult<JsonObject> result);

    void getProductList(ApiResult<JsonObject> result);

    void deleteProduct(ApiResult<JsonObject> result);

    void onError(String msg);
}
