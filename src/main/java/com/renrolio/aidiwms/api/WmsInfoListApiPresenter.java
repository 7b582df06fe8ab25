/*
 * Fetches warehouse record lists in two forms: a paged list filtered by type, and a list filtered
 * by type alone. Each goes through addSubscription, with a success routed to a separate
 * IWmsInfoListView method and a failure to onError. Apart from the view attached at construction,
 * there is no state.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.IWmsInfoListView;

public class WmsInfoListApiPresenter extends BasePresenter<IWmsInfoListView> {
    public WmsInfoListApiPresenter(IWmsInfoListView mvpView) {
        // Attached at construction so the callbacks below can report to mvpView.
        attachView(mvpView);
    }

    /**
     * Calls the three-argument NetworkRequestService.getWmsInfoList with page before limit, plus
     * the type filter.
     */
    public void getWmsInfoList(int page, int limit, String type) {
        addSubscription(NetworkRequestService.getWmsInfoList(page, limit, type), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getWmsInfoList(model);
            }

            @Override
            public void onFailure(String msg) {
                // Both list requests share this failure route.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Calls the one-argument getWmsInfoList overload, with no page or limit, and reports to
     * getWmsInfolistList instead of getWmsInfoList, so the view can tell which request replied.
     */
    public void getWmsInfolistList(String type) {
        addSubscription(NetworkRequestService.getWmsInfoList(type), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getWmsInfolistList(model);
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
