/*
 * Presenter for customer list, create and delete calls against an ICustomerView. Each method gets
 * an Observable from NetworkRequestService and registers an ApiCallback through addSubscription. A
 * success passes the raw ApiResult to the matching view method. A failure passes the message built
 * in ApiCallback.onError on to mvpView.onError, and onFinish does nothing.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.ICustomerView;

import io.reactivex.Observable;

public class CustomerApiPresenter extends BasePresenter<ICustomerView> {

    public CustomerApiPresenter(ICustomerView customerView) {
        attachView(customerView);
    }

    public void getCustomerList(int pageIndex, int pageSize) {
        Observable o = NetworkRequestService.getCustomersList(pageIndex, pageSize);
        addSubscription(o, new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onFailure(String msg) {
                // Receives the mapped text, such as the disconnect string when offline, or the raw
                // exception message for errors that are not HTTP, timeout or connect failures.
                mvpView.onError(msg);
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

    /**
     * The declared fields of mapObject become the JSON body through the reflection in
     * NetworkRequestService.objectToMap.
     */
    public void createCustomer(Object mapObject) {
        Observable o = NetworkRequestService.createCustomer(mapObject);
        addSubscription(o, new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ApiResult<JsonObject> result) {
                mvpView.createCustomer(result);
            }
        });
    }

    /**
     * The uuid is sent together with the current company ID.
     */
    public void deleteCustomer(String uuid) {
        Observable o = NetworkRequestService.deleteCustomer(uuid);
        addSubscription(o, new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onFailure(String msg) {
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ApiResult<JsonObject> result) {
                mvpView.deleteCustomer(result);
            }
        });
    }
}
