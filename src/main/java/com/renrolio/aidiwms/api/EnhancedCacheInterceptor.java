/*
 * Passes the request on untouched. Then, only when the device reports a connection and the
 * response has a body, it buffers the whole body and logs a copy next to the action header. The
 * original response is returned with its body still readable.
 */
package com.renrolio.aidiwms.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 在有网络时打印请求头 action 及对应的响应体。
 */
public class EnhancedCacheInterceptor implements Interceptor {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Charset charset = UTF_8;
        // May be null or empty; it is logged as-is, so a missing header shows up as null.
        String action = request.header("action");
        if (!TextUtils.isEmpty(action)) {
        }

        Response response = chain.proceed(request);
        // 只在有网络的情况下打印响应体
        if (NetworkUtils.isConnected()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                MediaType contentType = responseBody.contentType();
                BufferedSource source = responseBody.source();

                // Loads the whole body into the buffer; readString on a clone below leaves the
                // original bytes for the caller.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                if (contentType != null) {
                    // Uses the Content-Type charset when given, otherwise UTF-8.
                    charset = contentType.charset(UTF_8);
                }
                String value = buffer.clone().readString(charset);
                LogUtils.i("action:" + action + ",value:" + value);
            }
        }
        return response;
    }

}
