/*
 * Each callback gets the ApiResult of one shelf call with its JSON undecoded; onError passes just
 * a message.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 货架接口的回调
 */
public interface IShelveView {
    void getShelveList(ApiResult<JsonObject> result);

    void createShelve(ApiResult<JsonObject> result);

    void deleteShelve(ApiResult<JsonObject> result);

    void onError(String msg);
}
