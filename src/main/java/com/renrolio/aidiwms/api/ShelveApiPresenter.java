/*
 * Connects the shelf screen to the shelf list, create and delete endpoints. Each method builds a
 * request with NetworkRequestService and registers it through addSubscription with an ApiCallback.
 * A success is forwarded to the IShelveView method of the same name, and every failure goes to
 * onError. The presenter holds no state beyond the view attached at construction.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.IShelveView;

public class ShelveApiPresenter extends BasePresenter<IShelveView> {
    public ShelveApiPresenter(IShelveView mvpView) {
        // The view is attached on construction because each callback below reports to mvpView.
        attachView(mvpView);
    }

    /**
     * pageIndex and pageSize are forwarded in the same order to
     * NetworkRequestService.getShelveList; the view receives the raw ApiResult.
     */
    public void getShelveList(int pageIndex, int pageSize) {
        addSubscription(NetworkRequestService.getShelveList(pageIndex, pageSize), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getShelveList(model);
            }

            @Override
            public void onFailure(String msg) {
                // The failure path is identical for all three requests: the message alone goes to
                // the view's onError.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Takes an untyped payload and passes it through unchanged; the view's createShelve gets the
     * server's reply.
     */
    public void createShelve(Object object) {
        addSubscription(NetworkRequestService.createShelve(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.createShelve(model);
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
     * Deletion also takes an untyped Object rather than an id, and passes it as is to
     * NetworkRequestService.deleteShelve.
     */
    public void deleteShelve(Object object) {
        addSubscription(NetworkRequestService.deleteShelve(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.deleteShelve(model);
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
