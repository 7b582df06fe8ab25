/*
 * Declares the server's POST endpoints for Retrofit to implement, each path relative to the
 * client's base URL. Each call returns an RxJava Observable of the ApiResult envelope. The request
 * is made only when the Observable is subscribed, and each subscription makes a fresh request. The
 * device configuration call sends form fields, and every other call sends a RequestBody that the
 * caller builds. Every result except the device configuration arrives as a loose JsonObject, whose
 * fields callers read by name. The paths fall into groups for products, stores, shelves,
 * customers, suppliers, job types and job records, and most groups have create, list and delete
 * calls.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.bean.DeviceConfig;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * WMS 服务端接口。除设备配置和登录外，都带 NetworkRequestService.getHeader() 的令牌头。
 */
public interface ApiCenter {

    /**
     * Form encoding sends the four identifiers as fields of a URL-encoded body, and like the login
     * call this takes no header map.
     */
    @FormUrlEncoded
    @POST("api/device/config")
    Observable<ApiResult<DeviceConfig>> getDeviceConfig(@Field("imei") String imei, @Field("sn") String sn,
                                                        @Field("androidid") String androidid, @Field("model") String model);

    /**
     * The caller builds the whole body, and this interface adds no headers to it.
     */
    @POST("api/device/login")
    Observable<ApiResult<JsonObject>> deviceLogin(@Body RequestBody body);

    /**
     * 按条码查询商品库（不分公司）
     */
    @POST("api/product/lookup")
    Observable<ApiResult<JsonObject>> getProduct(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Each entry of the header map goes out as one request header, so callers must pass the token
     * headers on this call and on every one below.
     */
    @POST("api/product/info")
    Observable<ApiResult<JsonObject>> getProductInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/product/create")
    Observable<ApiResult<JsonObject>> createProduct(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/product/list")
    Observable<ApiResult<JsonObject>> getProductList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/product/delete")
    Observable<ApiResult<JsonObject>> deleteProduct(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/store/create")
    Observable<ApiResult<JsonObject>> createStore(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/store/list")
    Observable<ApiResult<JsonObject>> getStoreList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/store/delete")
    Observable<ApiResult<JsonObject>> deleteStore(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/shelve/create")
    Observable<ApiResult<JsonObject>> createShelve(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/shelve/list")
    Observable<ApiResult<JsonObject>> getShelveList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/shelve/delete")
    Observable<ApiResult<JsonObject>> deleteShelve(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/shelve/check")
    Observable<ApiResult<JsonObject>> checkShelveNo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/shelve/bind")
    Observable<ApiResult<JsonObject>> bindShelveNo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/customer/create")
    Observable<ApiResult<JsonObject>> createCustomer(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/customer/list")
    Observable<ApiResult<JsonObject>> getCustomersList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/customer/delete")
    Observable<ApiResult<JsonObject>> deleteCustomer(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/supplier/create")
    Observable<ApiResult<JsonObject>> createSupplier(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/supplier/list")
    Observable<ApiResult<JsonObject>> getSuppliersList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/supplier/delete")
    Observable<ApiResult<JsonObject>> deleteSupplier(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Job types have create and list calls here but no delete call.
     */
    @POST("api/wmstype/create")
    Observable<ApiResult<JsonObject>> createWmsType(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/wmstype/list")
    Observable<ApiResult<JsonObject>> getWmsTypeList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 扫描一条作业明细，服务端按作业类型的规则处理
     */
    @POST("api/wmsinfo/create")
    Observable<ApiResult<JsonObject>> createWmsInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/wmsinfo/update")
    Observable<ApiResult<JsonObject>> updateWmsInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 取该作业类型未提交的作业单及明细
     */
    @POST("api/wmsinfo/get")
    Observable<ApiResult<JsonObject>> getWmsInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Each job call takes the same header map and a body built by the caller. None of the shown
     * declarations makes one call depend on another.
     */
    @POST("api/wmsinfo/submit")
    Observable<ApiResult<JsonObject>> submitWmsInfo(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/wmsinfo/list")
    Observable<ApiResult<JsonObject>> getWmsInfoList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("api/wmsinfo/lines")
    Observable<ApiResult<JsonObject>> getWmsInfolistList(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 今日出入库数量
     */
    @POST("api/wmsinfo/total")
    Observable<ApiResult<JsonObject>> queryWmsTotal(@HeaderMap Map<String, String> headers, @Body RequestBody body);
}
