/*
 * Each method takes the whole ApiResult with its JsonObject left undecoded, so the implementing
 * screen reads the fields itself. No error callback is declared here.
 */
package com.renrolio.aidiwms.ui.view;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;

/**
 * 基础资料（商品、客户、仓库、供应商）分页列表的回调
 */
public interface IBaseInfoView {
    void getProductList(ApiResult<JsonObject> result);

    void getCustomersList(ApiResult<JsonObject> result);

    void getStoreList(ApiResult<JsonObject> result);

    void getSupplierList(ApiResult<JsonObject> result);
}
