package com.renrolio.aidiwms.ui.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.util.LoadingUtil;
import com.renrolio.aidiwms.util.TTSService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: tips, loading, speech, and EventBus delivery to onMessageEvent from
 * onCreate to onDestroy.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set by LoginActivity once the user is in; MainActivity sends the user to login while it is
     * false.
     */
    public static boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收事件，子类按需处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSimpleTipDialog(String content) {
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(R.string.dialog_title_button_ok, null)
                .show();
    }

    public void showLoading() {
        LoadingUtil.showLoading(this);
    }

    public void closeLoading() {
        LoadingUtil.closeLoading();
    }

    public void speek(String text) {
        TTSService.get().speak(text);
    }
}
