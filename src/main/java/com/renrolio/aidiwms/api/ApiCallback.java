/*
 * Adapts an RxJava observer into three callbacks. Each value goes to onSuccess after the shared
 * NETWORK_STATUS flag is set. Errors are turned into a user-facing message string and passed to
 * onFailure, and onFinish runs once the stream ends either way. HTTP errors are mapped by status
 * code to string resources and also toasted. A 401 also posts a MessageEvent on the default
 * EventBus so another subscriber can react to the expired token.
 */
package com.renrolio.aidiwms.api;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.common.Constants;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class ApiCallback<M> extends DisposableObserver<M> {
    public abstract void onFailure(String msg);

    public abstract void onFinish();

    public abstract void onSuccess(M result);

    private boolean mUseCache = true;

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            String msg = e.getMessage();
            LogUtils.i("code=" + code + ",msg=" + msg);
            // Connectivity is checked first, so while offline every HTTP status yields the
            // disconnect message and no token event is posted.
            if (!NetworkUtils.isConnected()) {
                msg = Utils.getApp().getString(R.string.network_disconnect);
            } else {
                // Any status above 200 gets the generic failure text first, and the branches below
                // may override it: 500 keeps the generic text, while 503 becomes the retry
                // message.
                if (code > 200) {
                    msg = Utils.getApp().getString(R.string.get_data_from_net_failure);
                }
                if (code == 504) {
                    msg = Utils.getApp().getString(R.string.network_unavailable);
                } else if (code == 502 || code == 503 || code == 404) {
                    msg = Utils.getApp().getString(R.string.service_error_retry);
                } else if (code == 401) {
                    msg = Utils.getApp().getString(R.string.token_rz_faild);
                    // 21: token expired
                    EventBus.getDefault().post(new MessageEvent(21));
                }
            }
            onFailure(msg);
            ToastUtils.showShort(msg);
        } else if (e instanceof SocketTimeoutException) {
            onFailure(Utils.getApp().getString(R.string.connect_service_failure));
        } else if (e instanceof ConnectException) {
            onFailure(Utils.getApp().getString(R.string.connect_service_failure));
        } else {
            Log.i("tag", e.toString());
            onFailure(e.getMessage());
        }
        // Runs after onFailure in every branch; since an RxJava stream ends with either onError or
        // onComplete, onFinish fires once per request.
        onFinish();
    }

    @Override
    public void onNext(M m) {
        // 97: network normal
        Constants.NETWORK_STATUS = 97;
        onSuccess(m);
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
