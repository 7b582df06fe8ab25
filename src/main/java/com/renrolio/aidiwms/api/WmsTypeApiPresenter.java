/*
 * Lists and creates warehouse record types. Each method registers a NetworkRequestService request
 * through addSubscription, with an ApiCallback that sends a success to the IWmsTypeView method of
 * the same name and a failure to onError. No state is kept beyond the view attached in the
 * constructor.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.IWmsTypeView;

public class WmsTypeApiPresenter extends BasePresenter<IWmsTypeView> {
    public WmsTypeApiPresenter(IWmsTypeView mvpView) {
        // The view is attached first because both callbacks call mvpView.
        attachView(mvpView);
    }

    /**
     * limit comes before page here and in NetworkRequestService.getWmsTypeList, unlike the
     * page-first order in WmsInfoListApiPresenter.
     */
    public void getWmsTypeList(int limit, int page) {
        addSubscription(NetworkRequestService.getWmsTypeList(limit, page), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getWmsTypeList(model);
            }

            @Override
            public void onFailure(String msg) {
                // Both requests in this class share this failure path, which passes only the
                // message.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The new type's payload is an untyped Object forwarded unchanged, and the server's reply goes
     * to the view's createWmsType.
     */
    public void createWmsType(Object object) {
        addSubscription(NetworkRequestService.createWmsType(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.createWmsType(model);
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
