/*
 * Serves the main screen's requests: device configuration, device login, product lookup and
 * creation, and the overall totals. Each method builds a request with NetworkRequestService,
 * registers it through addSubscription, and routes a success to the IWmsView method of the same
 * name and a failure to onError. Only getDeviceConfig expects a typed DeviceConfig payload; every
 * other call returns a raw JsonObject for the view to read. Apart from the view attached at
 * construction, the presenter keeps no state.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.bean.DeviceConfig;
import com.renrolio.aidiwms.ui.view.IWmsView;

import java.util.Map;

public class WmsApiPresenter extends BasePresenter<IWmsView> {
    /**
     * Attaching the view here lets every callback below call mvpView from the first request on.
     */
    public WmsApiPresenter(IWmsView mvpView) {
        this.attachView(mvpView);
    }

    /**
     * The four device identifiers are passed in this order to
     * NetworkRequestService.getDeviceConfig. Because the callback is typed
     * ApiCallback<ApiResult<DeviceConfig>>, the view gets a parsed DeviceConfig instead of raw
     * JSON.
     */
    public void getDeviceConfig(String uniquecode, String imei, String language, String mac) {
        addSubscription(NetworkRequestService.getDeviceConfig(uniquecode, imei, language, mac), new ApiCallback<ApiResult<DeviceConfig>>() {
            @Override
            public void onSuccess(ApiResult<DeviceConfig> model) {
                mvpView.getDeviceConfig(model);
            }

            @Override
            public void onFailure(String msg) {
                // All requests here share this failure path, so the view gets only the message,
                // not which call failed.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Login parameters arrive as a loose map and are forwarded unchanged; the required keys are
     * set by the caller, not checked here.
     */
    public void deviceLogin(Map<String, Object> params) {
        addSubscription(NetworkRequestService.deviceLogin(params), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.deviceLogin(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Same barcode lookup as in the product and inbound-record presenters, reported here to
     * IWmsView.
     */
    public void getProductInfo(String barcode) {
        addSubscription(NetworkRequestService.getProductInfo(barcode), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getProductInfo(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * This createProduct takes a Map, while ProductApiPresenter's version takes an Object. Both go
     * to NetworkRequestService.createProduct.
     */
    public void createProduct(Map<String, Object> params) {
        addSubscription(NetworkRequestService.createProduct(params), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.createProduct(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes no arguments, so whatever scopes the totals is decided inside
     * NetworkRequestService.queryWmsTotal.
     */
    public void queryWmsTotal() {
        addSubscription(NetworkRequestService.queryWmsTotal(), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.queryWmsTotal(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
