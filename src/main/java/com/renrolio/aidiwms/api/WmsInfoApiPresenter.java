/*
 * Drives the editing of a single warehouse record: product lookups by barcode, then creating,
 * updating, loading and submitting the record, and binding it to a shelf after checking the shelf
 * number. Each method builds a request with NetworkRequestService, registers it through
 * addSubscription, and routes a success to the IWmsInfoView method of the same name and a failure
 * to onError. The presenter keeps no state between calls. Any order, such as checking a shelf
 * before binding or saving before submitting, has to be kept by the view, because nothing here
 * enforces it.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.IWmsInfoView;

public class WmsInfoApiPresenter extends BasePresenter<IWmsInfoView> {
    public WmsInfoApiPresenter(IWmsInfoView mvpView) {
        // The view is attached before any request, since all callbacks below report through
        // mvpView.
        attachView(mvpView);
    }

    /**
     * getProduct and getProductInfo hit different endpoints with the same barcode. Their results
     * go to different view methods, so a screen can tell them apart.
     */
    public void getProduct(String barcode) {
        addSubscription(NetworkRequestService.getProduct(barcode), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getProduct(model);
            }

            @Override
            public void onFailure(String msg) {
                // Each of the eight requests here sends failures to this same onError, with only
                // the message.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Separate barcode lookup whose reply goes to the view's getProductInfo.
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
     * createWmsInfo and updateWmsInfo both take an untyped record payload and pass it through
     * unchanged; they differ only in which endpoint and view method they use.
     */
    public void createWmsInfo(Object object) {
        addSubscription(NetworkRequestService.createWmsInfo(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.createWmsInfo(model);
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
     * Sends the edited record, unchanged, to NetworkRequestService.updateWmsInfo.
     */
    public void updateWmsInfo(Object object) {
        addSubscription(NetworkRequestService.updateWmsInfo(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.updateWmsInfo(model);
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
     * Loads one record by its number (wmsno); the raw JsonObject reaches the view's getWmsInfo.
     */
    public void getWmsInfo(String wmsno) {
        addSubscription(NetworkRequestService.getWmsInfo(wmsno), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getWmsInfo(model);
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
     * Submits by record number alone, so whatever the server holds for that wmsno is what gets
     * submitted. Unsaved edits in the view are not sent with this call.
     */
    public void submitWmsInfo(String wmsno) {
        addSubscription(NetworkRequestService.submitWmsInfo(wmsno), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.submitWmsInfo(model);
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
     * The shelf number comes first and the record number second, in the same order
     * NetworkRequestService.bindShelveNo takes them; swapping the two Strings would still compile.
     */
    public void bindShelveNo(String shelveNo, String wmsNo) {
        addSubscription(NetworkRequestService.bindShelveNo(shelveNo, wmsNo), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.bindShelveNo(model);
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
     * Checks a shelf number on its own without binding anything; the view reads the outcome from
     * the ApiResult in checkShelveNo.
     */
    public void checkShelveNo(String shelveNo) {
        addSubscription(NetworkRequestService.checkShelveNo(shelveNo), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.checkShelveNo(model);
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
