/*
 * Connects the store screen to the store list, create and delete endpoints. Each method builds a
 * request with NetworkRequestService and registers it through addSubscription with an ApiCallback.
 * A success is forwarded to the IStoreView method of the same name, and every failure goes to
 * onError. The view is attached once, in the constructor, and the presenter holds no other state.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.IStoreView;

public class StoreApiPresenter extends BasePresenter<IStoreView> {
    public StoreApiPresenter(IStoreView mvpView) {
        // Attached here because every callback dereferences mvpView, so the view must be in place
        // before any request method runs.
        attachView(mvpView);
    }

    /**
     * pageIndex comes before pageSize both here and in NetworkRequestService.getStoreList; the
     * ApiResult reaches the view unparsed.
     */
    public void getStoreList(int pageIndex, int pageSize) {
        addSubscription(NetworkRequestService.getStoreList(pageIndex, pageSize), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getStoreList(model);
            }

            @Override
            public void onFailure(String msg) {
                // All requests in this class share this failure route, so the view learns only the
                // message.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The store payload is an untyped Object and is passed through unchanged.
     */
    public void createStore(Object object) {
        addSubscription(NetworkRequestService.createStore(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.createStore(model);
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
     * Like creation, deletion takes an untyped Object rather than an id.
     */
    public void deleteStore(Object object) {
        addSubscription(NetworkRequestService.deleteStore(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.deleteStore(model);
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
