/*
 * Marks an HTTP response as an expired session for BaseExpiredInterceptor when its status is 401.
 * The base class decides when to call these two hooks.
 */
package com.renrolio.aidiwms.api;

import com.blankj.utilcode.util.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONObject;

public class TokenInterceptor extends BaseExpiredInterceptor {


    private JSONObject getTokenResult;
    private JSONObject refreshTokenResult;

    @Override
    public boolean isResponseExpired(Response originalResponse, String bodyString) {
        return originalResponse.code() == 401;
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain, String bodyString) {
        LogUtils.e("Token expired");
        return null;
    }
}
