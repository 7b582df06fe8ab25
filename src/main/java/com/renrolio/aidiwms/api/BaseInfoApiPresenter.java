/*
 * Presenter that loads paged product, customer, store and supplier lists for an IBaseInfoView.
 * Each method gets the request Observable from NetworkRequestService, wraps the result handling in
 * an ApiCallback and hands both to addSubscription. Only a success reaches the view, through the
 * matching mvpView method. The failure and finish callbacks are empty, so the view hears nothing
 * on error; the only feedback is the toast ApiCallback itself shows for HTTP errors.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.IBaseInfoView;

import io.reactivex.Observable;

public class BaseInfoApiPresenter extends BasePresenter<IBaseInfoView> {
    /**
     * The view is attached here, before any request method can be called on this presenter.
     */
    public BaseInfoApiPresenter(IBaseInfoView baseInfoView) {
        attachView(baseInfoView);
    }

    /**
     * pageIndex and pageSize are passed unchanged into the JSON body, together with the company ID
     * added by NetworkRequestService.
     */
    public void getProductList(int pageIndex, int pageSize) {
        Observable o = NetworkRequestService.getProductList(pageIndex, pageSize);
        addSubscription(o, new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ApiResult<JsonObject> result) {
                mvpView.getProductList(result);
            }
        });
    }

    /**
     * Hits the same customer list endpoint as CustomerApiPresenter, but here a failure is not
     * forwarded to the view.
     */
    public void getCustomerList(int pageIndex, int pageSize) {
        Observable o = NetworkRequestService.getCustomersList(pageIndex, pageSize);
        addSubscription(o, new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ApiResult<JsonObject> result) {
                mvpView.getCustomersList(result);
            }
        });
    }

    public void getStoreList(int pageIndex, int pageSize) {
        Observable o = NetworkRequestService.getStoreList(pageIndex, pageSize);
        addSubscription(o, new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ApiResult<JsonObject> result) {
                mvpView.getStoreList(result);
            }
        });
    }

    public void getSupplierList(int pageIndex, int pageSize) {
        Observable o = NetworkRequestService.getSuppliersList(pageIndex, pageSize);
        addSubscription(o, new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ApiResult<JsonObject> result) {
                mvpView.getSupplierList(result);
            }
        });
    }

}
