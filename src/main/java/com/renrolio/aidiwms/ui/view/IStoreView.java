/*
 * Each callback gets the ApiResult of one warehouse call with its JSON undecoded; onError passes
 * just a message.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 仓库接口的回调
 */
public interface IStoreView {
    void getStoreList(ApiResult<JsonObject> result);

    void createStore(ApiResult<JsonObject> result);

    void deleteStore(ApiResult<JsonObject> result);

    void onError(String msg);
}
