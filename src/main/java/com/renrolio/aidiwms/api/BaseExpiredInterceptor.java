/*
 * Base OkHttp interceptor that returns each response to the caller as received, but first lets a
 * subclass inspect the full body text. When isResponseExpired returns true, it posts a
 * MessageEvent on the default EventBus. Subclasses supply that expiry test and the responseExpired
 * hook.
 */
package com.renrolio.aidiwms.api;

import com.blankj.utilcode.util.LogUtils;
import com.renrolio.aidiwms.base.MessageEvent;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseExpiredInterceptor implements Interceptor {

    public abstract boolean isResponseExpired(Response response, String bodyString);

    public abstract Response responseExpired(Chain chain, String bodyString);

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Pulls the entire body into the source's buffer; reading a clone of that buffer below
        // leaves the bytes in place, so the body can still be read downstream.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Uses the charset from Content-Type when one is given, otherwise UTF-8.
            charset = contentType.charset(UTF8);
        }
        String bodyString = buffer.clone().readString(charset);
        LogUtils.i("网络拦截器:" + bodyString + " host:" + request.url().toString());
        if (isResponseExpired(response, bodyString)) {
            // 21: token expired
            EventBus.getDefault().post(new MessageEvent(21));
        }
        return response;
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType == null)
            return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json")) {
                return true;
            }
        }
        return false;
    }
}
