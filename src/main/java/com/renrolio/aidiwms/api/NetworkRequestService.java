/*
 * Static facade over a Retrofit ApiCenter: init() builds the shared OkHttp client and Retrofit
 * instance and stores the ApiCenter in sApiCenter. Each endpoint method packs its arguments,
 * usually with the company ID from Config, into a HashMap, turns it into a JSON RequestBody, and
 * calls the matching ApiCenter method with the headers from getHeader. Object-based endpoints
 * build that map by reflecting over the argument's declared fields. init() has to run before any
 * endpoint method, since they all dereference sApiCenter.
 */
package com.renrolio.aidiwms.api;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.bean.DeviceConfig;
import com.renrolio.aidiwms.common.Config;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求服务类
 */
public class NetworkRequestService {
    /**
     * Log tag, used only for the missing-body message.
     */
    private final static Object TAG = "NetworkRequestService";

    /**
     * The constant sApiCenter.
     */
    private static ApiCenter sApiCenter;

    /**
     * LoggingInterceptor
     */
    private static final Interceptor sLoggingInterceptor = new Interceptor() {
        // Copies the request body into a local buffer purely for the log line, masks the
        // Authorization value in a copy of the headers, and proceeds with the original request.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Buffer requestBuffer = new Buffer();
            if (request.body() != null) {
                // writeTo serialises the body into requestBuffer, which parseParams reads
                // afterwards.
                request.body().writeTo(requestBuffer);
            } else {
                // Requests without a body, such as GETs, log this error but still proceed.
                LogUtils.e(TAG, "request.body() == null");
            }
            // 日志中隐藏 token
            Headers logHeaders = request.header("Authorization") != null
                    ? request.headers().newBuilder().set("Authorization", "***").build()
                    : request.headers();
            // Requests that have a body log their params after a '?', so a JSON body shows as
            // ?{...}; requests without a body log an empty param line.
            LogUtils.i("header--->" + logHeaders.toString()
                    + "\nurl--->" + request.url()
                    + "\nparam--->" + (request.body() != null ? "?" + parseParams(request.body(), requestBuffer) : ""));
            return chain.proceed(request);
        }
    };

    /**
     * Only static members are meant to be used, so constructing an instance, even reflectively,
     * throws AssertionError.
     */
    private NetworkRequestService() {
        throw new AssertionError();
    }

    /**
     * 初始化OkHttpClient
     * <p>
     * 必须要先调用的方法
     */
    public static void init() {
        // Disk cache of 1024 * 1024 * 100 bytes (100 MiB) in HttpCache under the app cache
        // directory. On the client built next, interceptors run in the order added: logging, then
        // TokenInterceptor, then EnhancedCacheInterceptor.
        Cache cache = new Cache(new File(Utils.getApp().getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
        // 初始化okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addInterceptor(sLoggingInterceptor)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new EnhancedCacheInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        // Gson converts response JSON into ApiResult beans, and the RxJava2 adapter makes each
        // ApiCenter call return an Observable; paths resolve against Config.BASE_URL.
        sApiCenter = new Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(Config.BASE_URL)
                .build().create(ApiCenter.class);
    }

    /**
     * the api for get request parameter
     *
     * @param body          the request body
     * @param requestBuffer the buffer holding the request body
     * @return the string
     * @throws UnsupportedEncodingException the unsupported encoding exception
     */
    private static String parseParams(RequestBody body, Buffer requestBuffer) throws UnsupportedEncodingException {
        // Only bodies with a content type that is not multipart are decoded; multipart bodies, or
        // bodies with no content type, log the literal text "null".
        if (body.contentType() != null && !body.contentType().toString().contains("multipart")) {
            String text = requestBuffer.readUtf8();
            try {
                // URL-decoding also turns '+' into a space, so the body {"n":"a+b"} logs as
                // {"n":"a b"}. A '%' not followed by two hex digits throws
                // IllegalArgumentException, and the raw text is logged instead.
                return URLDecoder.decode(text, "UTF-8");
            } catch (IllegalArgumentException e) {
                return text;
            }
        }
        return "null";
    }

    /**
     * Builds a new map on each call, with a JSON content type and a Bearer token read from Config
     * at that moment; only a copy with the token masked is logged.
     */
    public static Map<String, String> getHeader() {
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("Content-Type", "application/json");
        mapHeader.put("Authorization", "Bearer " + Config.getToken());
        Map<String, String> logHeader = new HashMap<>(mapHeader);
        logHeader.put("Authorization", "Bearer ***");
        LogUtils.i(logHeader);
        return mapHeader;
    }

    /**
     * Joins the entries as key=value pairs separated by '&' and drops the trailing '&', so {a=1,
     * b=2} gives a=1&b=2 in HashMap iteration order. For an empty or null map the resulting
     * exception is caught and an empty string is returned.
     */
    public static String getRequestData(Map<String, String> paramsMap) {
        StringBuffer requestData = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                requestData.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            requestData.deleteCharAt(requestData.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestData.toString();
    }

    /**
     * Maps each field declared on the runtime class, static fields included, by name to its
     * current value; inherited fields are not read. A null input returns null. If reading a field
     * throws, the fields read so far are returned.
     */
    public static Map<String, Object> objectToMap(Object obj) {
        if (obj == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        try {
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));
            }
        } catch (Exception e) {
        }
        return map;
    }


    /**
     * 转换为json请求体
     */
    public static RequestBody getRequestBody(Map<String, Object> map) {
        // Serialises the map with org.json, so JSON key order follows HashMap iteration; the body
        // is tagged application/json.
        LogUtils.i(map);
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(map).toString());
    }


    /**
     * Passes the four identifiers straight to ApiCenter without the getHeader map, unlike the JSON
     * endpoints below.
     */
    public static Observable<ApiResult<DeviceConfig>> getDeviceConfig(@retrofit2.http.Field("imei") String imei,
                                                                      @retrofit2.http.Field("sn") String sn,
                                                                      @retrofit2.http.Field("androidid") String androidid,
                                                                      @retrofit2.http.Field("model") String model) {
        return sApiCenter.getDeviceConfig(imei, sn, androidid, model);
    }

    public static Observable<ApiResult<JsonObject>> deviceLogin(Map<String, Object> map) {
        // Also sent without getHeader; the caller's map becomes the JSON body unchanged.
        return sApiCenter.deviceLogin(getRequestBody(map));
    }

    public static Observable<ApiResult<JsonObject>> getProduct(String barcode) {
        // The body holds only barCode, with no company ID, unlike getProductInfo.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("barCode", barcode);
        return sApiCenter.getProduct(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> getProductInfo(String barcode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("barCode", barcode);
        return sApiCenter.getProductInfo(getHeader(), getRequestBody(hashMap));
    }

    /**
     * Every declared field of the argument becomes a JSON property, so an object with fields name
     * and code yields {"name":...,"code":...}.
     */
    public static Observable<ApiResult<JsonObject>> createProduct(Object oft_product) {
        return sApiCenter.createProduct(getHeader(), getRequestBody(objectToMap(oft_product)));
    }


    public static Observable<ApiResult<JsonObject>> queryWmsTotal() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        return sApiCenter.queryWmsTotal(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> bindShelveNo(String barcode, String shelveNo) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("barCode", barcode);
        hashMap.put("shelveNo", shelveNo);
        return sApiCenter.bindShelveNo(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> checkShelveNo(String shelveNo) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("shelveNo", shelveNo);
        return sApiCenter.checkShelveNo(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> createStore(Object oft_product) {
        return sApiCenter.createStore(getHeader(), getRequestBody(objectToMap(oft_product)));
    }

    public static Observable<ApiResult<JsonObject>> createShelve(Object oft_product) {
        return sApiCenter.createShelve(getHeader(), getRequestBody(objectToMap(oft_product)));
    }

    /**
     * Paged list bodies carry companyID, pageIndex and pageSize; the store, shelf, supplier,
     * customer and WMS type lists repeat this pattern.
     */
    public static Observable<ApiResult<JsonObject>> getProductList(int pageIndex, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        return sApiCenter.getProductList(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> getStoreList(int pageIndex, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        return sApiCenter.getStoreList(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> getShelveList(int pageIndex, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        return sApiCenter.getShelveList(getHeader(), getRequestBody(hashMap));
    }

    /**
     * Deleting a product sends uuid and barCode along with the company ID.
     */
    public static Observable<ApiResult<JsonObject>> deleteProduct(String uuid, String barCode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", uuid);
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("barCode", barCode);
        return sApiCenter.deleteProduct(getHeader(), getRequestBody(hashMap));
    }

    /**
     * Stores and shelves are deleted by reflecting the whole object into the body rather than
     * sending a single key.
     */
    public static Observable<ApiResult<JsonObject>> deleteStore(Object store) {
        return sApiCenter.deleteStore(getHeader(), getRequestBody(objectToMap(store)));
    }


    public static Observable<ApiResult<JsonObject>> deleteShelve(Object shelve) {
        return sApiCenter.deleteShelve(getHeader(), getRequestBody(objectToMap(shelve)));
    }

    /**
     * wmsdirecionstate is sent under the key wmsState.
     */
    public static Observable<ApiResult<JsonObject>> getWmsInfoList(int pageIndex, int pageSize, String wmsdirecionstate) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("pageIndex", pageIndex);
        hashMap.put("pageSize", pageSize);
        hashMap.put("wmsState", wmsdirecionstate);
        return sApiCenter.getWmsInfoList(getHeader(), getRequestBody(hashMap));
    }

    /**
     * This overload sends its argument under the key wmsNo and calls getWmsInfolistList, a
     * different ApiCenter method from the paged variant.
     */
    public static Observable<ApiResult<JsonObject>> getWmsInfoList(String uuid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("wmsNo", uuid);
        return sApiCenter.getWmsInfolistList(getHeader(), getRequestBody(hashMap));
    }


    public static Observable<ApiResult<JsonObject>> createWmsInfo(Object store) {
        return sApiCenter.createWmsInfo(getHeader(), getRequestBody(objectToMap(store)));
    }

    public static Observable<ApiResult<JsonObject>> updateWmsInfo(Object store) {
        return sApiCenter.updateWmsInfo(getHeader(), getRequestBody(objectToMap(store)));
    }

    /**
     * Unpaged query, filtered only by company ID and wmsState.
     */
    public static Observable<ApiResult<JsonObject>> getWmsInfo(String wmsType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("wmsState", wmsType);
        return sApiCenter.getWmsInfo(getHeader(), getRequestBody(hashMap));
    }


    /**
     * Submits by sending the given value under wmsNo with the company ID.
     */
    public static Observable<ApiResult<JsonObject>> submitWmsInfo(String uuid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("wmsNo", uuid);
        return sApiCenter.submitWmsInfo(getHeader(), getRequestBody(hashMap));
    }


    public static Observable<ApiResult<JsonObject>> getSuppliersList(int pageIndex, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("pageSize", pageSize);
        hashMap.put("pageIndex", pageIndex);
        return sApiCenter.getSuppliersList(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> createSupplier(Object obj) {
        return sApiCenter.createSupplier(getHeader(), getRequestBody(objectToMap(obj)));
    }

    /**
     * Supplier and customer deletions send only companyID and uuid.
     */
    public static Observable<ApiResult<JsonObject>> deleteSupplier(String uuid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("uuid", uuid);
        return sApiCenter.deleteSupplier(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> getCustomersList(int pageIndex, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("pageSize", pageSize);
        hashMap.put("pageIndex", pageIndex);
        return sApiCenter.getCustomersList(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> createCustomer(Object obj) {
        return sApiCenter.createCustomer(getHeader(), getRequestBody(objectToMap(obj)));
    }

    public static Observable<ApiResult<JsonObject>> deleteCustomer(String uuid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("uuid", uuid);
        return sApiCenter.deleteCustomer(getHeader(), getRequestBody(hashMap));
    }

    public static Observable<ApiResult<JsonObject>> getWmsTypeList(int pageIndex, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyID", Config.getCompanyID());
        hashMap.put("pageSize", pageSize);
        hashMap.put("pageIndex", pageIndex);
        return sApiCenter.getWmsTypeList(getHeader(), getRequestBody(hashMap));
    }

    /**
     * As with the other create methods, the object's declared fields become the JSON body.
     */
    public static Observable<ApiResult<JsonObject>> createWmsType(Object obj) {
        return sApiCenter.createWmsType(getHeader(), getRequestBody(objectToMap(obj)));
    }
}
