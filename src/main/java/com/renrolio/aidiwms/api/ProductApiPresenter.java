/*
 * Wires the product screen to the product endpoints. Each public method builds a request through
 * NetworkRequestService and hands it, together with an ApiCallback, to addSubscription from
 * BasePresenter. A successful ApiResult goes to the view method of the same name, and a failure
 * message goes to the view's shared onError. The view is attached in the constructor, before any
 * request can be made. The class keeps no state of its own beyond what BasePresenter holds.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.IProductView;

/**
 * Presenter for IProductView; every result callback reports back to mvpView, the view given at
 * construction.
 */
public class ProductApiPresenter extends BasePresenter<IProductView> {
    /**
     * The view is attached here because all callbacks below call mvpView, so a presenter is usable
     * as soon as it is built.
     */
    public ProductApiPresenter(IProductView mvpView) {
        attachView(mvpView);
    }

    /**
     * Looks up product details by barcode; the ApiResult is passed to the view unchanged, so any
     * parsing of the JsonObject happens in the view.
     */
    public void getProductInfo(String barcode) {
        addSubscription(NetworkRequestService.getProductInfo(barcode), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getProductInfo(model);
            }

            @Override
            public void onFailure(String msg) {
                // Every request in this class sends failures to this single onError, so the view
                // cannot tell which call failed from the message alone.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Uses a different endpoint from getProductInfo with the same barcode key, and routes its
     * result to the view's getProduct, so the two lookups stay apart on the view side.
     */
    public void getProduct(String barcode) {
        addSubscription(NetworkRequestService.getProduct(barcode), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getProduct(model);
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
     * The payload is an untyped Object and goes to NetworkRequestService.createProduct as is; any
     * shaping of the body happens there.
     */
    public void createProduct(Object object) {
        addSubscription(NetworkRequestService.createProduct(object), new ApiCallback<ApiResult<JsonObject>>() {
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
     * Forwards page and totalRow to NetworkRequestService.getProductList and passes the page of
     * results to the view's getProductList.
     */
    public void getProductList(int limit, int page, int totalRow) {
        addSubscription(NetworkRequestService.getProductList(page, totalRow), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getProductList(model);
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
     * Deletion needs both the barcode and the goods code, passed in that order.
     */
    public void deleteProduct(String barcode, String goodsCode) {
        addSubscription(NetworkRequestService.deleteProduct(barcode, goodsCode), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.deleteProduct(model);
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
