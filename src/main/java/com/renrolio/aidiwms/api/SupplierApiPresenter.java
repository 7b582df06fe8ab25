/*
 * Connects the supplier screen to the supplier list, create and delete endpoints. Each method
 * builds a request with NetworkRequestService, registers it through addSubscription, and gives it
 * an ApiCallback. The callback sends a success to the ISupplierView method of the same name and a
 * failure to onError. The presenter keeps no state of its own beyond the view attached in the
 * constructor.
 */
package com.renrolio.aidiwms.api;

import com.google.gson.JsonObject;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.ui.view.ISupplierView;

public class SupplierApiPresenter extends BasePresenter<ISupplierView> {
    public SupplierApiPresenter(ISupplierView mvpView) {
        // The view is attached first, since each callback below reports to mvpView.
        attachView(mvpView);
    }

    /**
     * limit comes before page here and in NetworkRequestService.getSuppliersList, which is the
     * reverse of the pageIndex/pageSize order used by the shelf and store presenters.
     */
    public void getSupplierList(int limit, int page) {
        addSubscription(NetworkRequestService.getSuppliersList(limit, page), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.getSupplierList(model);
            }

            @Override
            public void onFailure(String msg) {
                // Every supplier request sends its failure message to this one onError.
                mvpView.onError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The supplier payload is an untyped Object and is forwarded unchanged.
     */
    public void createSupplier(Object object) {
        addSubscription(NetworkRequestService.createSupplier(object), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.createSupplier(model);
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
     * Unlike the shelf and store deletions, supplier deletion is keyed by a String itemId.
     */
    public void deleteSupplier(String itemId) {
        addSubscription(NetworkRequestService.deleteSupplier(itemId), new ApiCallback<ApiResult<JsonObject>>() {
            @Override
            public void onSuccess(ApiResult<JsonObject> model) {
                mvpView.deleteSupplier(model);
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
