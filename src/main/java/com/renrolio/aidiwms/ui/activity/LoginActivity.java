/*
 * Login screen that either signs the device in online or enters offline mode, and then opens
 * MainActivity. Both buttons require the agreement box, which is checked and hidden when the
 * system language is not Chinese. An online login sends device identifiers and the MD5 of the
 * password through WmsApiPresenter, whose deviceLogin callback copies the returned settings into
 * Config and the "scanBroadCast" preferences. onResume skips login when Config already holds a
 * session, or else retries with the saved account, and a saved offline flag makes onCreate press
 * the offline button itself.
 */
package com.renrolio.aidiwms.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.WmsApiPresenter;
import com.renrolio.aidiwms.base.MessageEvent;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.bean.DeviceConfig;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.ui.base.BaseActivity;
import com.renrolio.aidiwms.ui.view.IWmsView;
import com.renrolio.aidiwms.util.HelpUtil;
import com.renrolio.aidiwms.util.IMEIUtil;
import com.xuexiang.xutil.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements IWmsView {

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    private static final Object TAG = "LoginActivity";
    public WmsApiPresenter wmsApiPresenter;

    @BindView(R.id.back_ico)
    ImageView back_ico;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.companycode)
    EditText editTextCompanCode;
    @BindView(R.id.username)
    EditText editTextUserName;
    @BindView(R.id.password)
    EditText editTextPassWord;
    @BindView(R.id.login)
    Button button_login;
    @BindView(R.id.button_offline)
    Button button_offline;

    @BindView(R.id.textView_fwxy)
    TextView textView_fwxy;
    @BindView(R.id.textView_yszc)
    TextView textView_yszc;
    @BindView(R.id.radiobutton_xieyi)
    CheckBox radiobutton_xieyi;
    @BindView(R.id.linearLayout_xieyi)
    LinearLayout linearLayout_xieyi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // On screens shorter than 500 pixels the status and navigation bars are hidden.
        if (ScreenUtils.getScreenHeight() < 500) {
            BarUtils.setStatusBarVisibility(this, false);
            BarUtils.setNavBarVisibility(this, false);
        }
        wmsApiPresenter = new WmsApiPresenter(this);

        back_ico.setOnClickListener(v -> {
            finish();
        });

        textView_fwxy.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
            //将要查看的协议文件名称传过去
            intent.putExtra("fileName", "yonghuxieyi");
            startActivity(intent);
        });

        textView_yszc.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
            //将要查看的协议文件名称传过去
            intent.putExtra("fileName", "yinsizhengce");
            startActivity(intent);
        });


        LogUtils.d("系统语言", HelpUtil.getLanguage(this));
        // Outside Chinese locales the agreement box is checked and hidden, so both buttons pass
        // the agreement check without user input.
        if (!HelpUtil.getLanguage(this).contains("chinese") && !HelpUtil.getLanguage(this).contains("zh-CN")) {
            radiobutton_xieyi.setChecked(true);
            linearLayout_xieyi.setVisibility(View.GONE);
        }
        // Only acceptance is written; unchecking stores nothing, so an earlier true value stays in
        // preferences.
        radiobutton_xieyi.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                SharedPreferences.Editor editor = getSharedPreferences("scanBroadCast", MODE_PRIVATE).edit();
                editor.putBoolean("radiobutton_xieyi", b);
                editor.commit();
            }
        });
        button_login.setOnClickListener(v -> {
            if (!radiobutton_xieyi.isChecked()) {
                showTip(getString(R.string.tip_str_fuwuxieyi));
                return;
            }
            // Connectivity is tested by a ping before any request; on failure a dialog is shown
            // and the click stops.
            if (!NetworkUtils.isAvailableByPing()) {
                showSimpleTipDialog(getString(R.string.tip_str_network_off));
                return;
            }
            // All three fields must be non-empty; if any is empty the click does nothing and shows
            // no message.
            if (editTextCompanCode.getText().length() > 0 && editTextUserName.getText().length() > 0 && editTextPassWord.getText().length() > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("imei", IMEIUtil.getIMEI1(this));
                params.put("sn", DeviceUtils.getMacAddress());
                params.put("androidid", DeviceUtils.getAndroidID());
                params.put("model", DeviceUtils.getModel());
                params.put("companycode", editTextCompanCode.getText().toString());
                params.put("uname", editTextUserName.getText().toString());
                // The password is sent as its MD5 string, the same form later saved and reused by
                // reLogin.
                params.put("upass", EncryptUtils.encryptMD5ToString(editTextPassWord.getText().toString()));
                showLoading();
                wmsApiPresenter.deviceLogin(params);
            }
        });


        button_offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!radiobutton_xieyi.isChecked()) {
                    showTip(getString(R.string.tip_str_fuwuxieyi));
                    return;
                }
                // Offline mode reuses the scan broadcast name and key saved by an earlier online
                // login, falling back to the values already in Config.
                Config.setOffLineWork(true);//离线模式
                SharedPreferences sharedPref = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
                Config.setScanBroadcastName(sharedPref.getString("name", Config.getScanBroadcastName()));
                Config.setScanBroadcaseKey(sharedPref.getString("key", Config.getScanBroadcaseKey()));

                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("offlinework", Config.isOffLineWork());
                editor.commit();

                if ("".equals(Config.getScanBroadcastName()) || "".equals(Config.getScanBroadcaseKey())) {
                    EventBus.getDefault().post(new MessageEvent(65));
                }
                LogUtils.d("是否启动离线模式", sharedPref.getBoolean("offlinework", Config.isOffLineWork()));
                openMainActivity();
            }
        });

        // A saved offline flag checks the agreement box and clicks the offline button, entering
        // offline mode with no input; with no saved flag, Config's current value decides.
        SharedPreferences sharedPref = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
        if (sharedPref.getBoolean("offlinework", Config.isOffLineWork())) {
            radiobutton_xieyi.setChecked(true);
            button_offline.performClick();
        }
        LogUtils.d("是否启动离线模式", sharedPref.getBoolean("offlinework", Config.isOffLineWork()));
    }

    /**
     * Back must be pressed twice within 2000 ms to leave: the first press shows a toast and
     * records the time, and the second sends the user to the home screen without finishing this
     * activity. E.g. presses at 0 and 1500 ms leave; at 0 and 2500 ms the second press only shows
     * the toast again.
     */
    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {

            Toast.makeText(getApplicationContext(), getString(R.string.activity_showtip_pressexit), Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void openMainActivity() {
        // Sets the inherited isLogin flag before MainActivity starts; finish drops the login
        // screen from the back stack.
        isLogin = true;

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Auto-login with the account saved in preferences, falling back to Config's values; the saved
     * password is already the MD5 string, so it is sent unchanged. The account is copied into
     * Config first because deviceLogin keeps Config's values when the password field is empty.
     */
    private void reLogin() {
        SharedPreferences sharedPref = getSharedPreferences("scanBroadCast", MODE_PRIVATE);
        String companycode = sharedPref.getString("companycode", Config.getCompanyCode());
        String uname = sharedPref.getString("username", Config.getuName());
        String upwd = sharedPref.getString("password", Config.getuPassWord());

        if (companycode != null && !companycode.isEmpty() && !uname.isEmpty() && !upwd.isEmpty()) {
            Config.setCompanyCode(companycode);
            Config.setuName(uname);
            Config.setuPassWord(upwd);
            Map<String, Object> params = new HashMap<>();
            params.put("imei", IMEIUtil.getIMEI1(this));
            params.put("sn", DeviceUtils.getMacAddress());
            params.put("androidid", DeviceUtils.getAndroidID());
            params.put("model", DeviceUtils.getModel());
            params.put("companycode", companycode);
            params.put("uname", uname);
            params.put("upass", upwd);
            showLoading();
            wmsApiPresenter.deviceLogin(params);
            LogUtils.d("自动登录请求中");
        } else {
            LogUtils.d("登录信息不完整，等待手动登录");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // In offline mode nothing happens here; online, a token, a user name and a non-zero
        // company id in Config lead straight to the main screen.
        if (!Config.isOffLineWork()) {//非离线模式启动先尝试在线走流程
            if (Config.getToken() != null && Config.getuName() != null && !Config.getToken().isEmpty() && !Config.getuName().isEmpty() && Config.getCompanyID() != 0) {
                openMainActivity();
                LogUtils.d("登录状态，跳转首页");
            } else {
                LogUtils.d("登录过期，尝试自动登录");
                reLogin();
            }
        }

    }


    @Override
    public void onError(String msg) {
        LogUtils.d(TAG, "onError:" + msg);
        closeLoading();
        showTip(msg);
    }

    @Override
    public void queryWmsTotal(ApiResult<JsonObject> result) {

    }

    @Override
    public void getDeviceConfig(ApiResult<DeviceConfig> result) {

    }

    @Override
    public void createProduct(ApiResult<JsonObject> result) {

    }

    @Override
    public void getProductInfo(ApiResult<JsonObject> result) {

    }

    /**
     * Clears the offline flag even when the login fails, while Config and preferences change only
     * on success; the values are read from the "deviceconfig" and "mqttserver" objects of the
     * result.
     */
    @Override
    public void deviceLogin(ApiResult<JsonObject> result) {
        Config.setOffLineWork(false);
        closeLoading();
        showTip(result.getMsg());
        if (result.getSuccess()) {
            if (editTextPassWord.getText().length() > 0) {//自动登录时输入框为空，沿用保存的账号
                Config.setCompanyCode(editTextCompanCode.getText().toString());
                Config.setuName(editTextUserName.getText().toString());
                Config.setuPassWord(EncryptUtils.encryptMD5ToString(editTextPassWord.getText().toString()));
            }


            JsonObject jsonObject = result.getResult();
            JsonObject decviceConfig = jsonObject.getAsJsonObject("deviceconfig");
            Config.setScanBroadcastName(decviceConfig.get("scanBroadcastName").getAsString());
            Config.setScanBroadcaseKey(decviceConfig.get("scanBroadcastKey").getAsString());
            Config.setCompanyID(decviceConfig.get("companyID").getAsInt());
            Config.setToken(decviceConfig.get("token").getAsString());
            //解析mqtt服务器域名/ip
            JsonObject mqttServer = jsonObject.getAsJsonObject("mqttserver");
            Config.setMqttServer(mqttServer.get("server").getAsString());
            Config.setMqttServerPort(mqttServer.get("port").getAsInt());
            Config.setMqttClientId(mqttServer.get("clientId").getAsString());
            Config.setMqttUserName(mqttServer.get("username").getAsString());
            Config.setMqttPassWord(mqttServer.get("password").getAsString());
            Config.setMqttSsl(mqttServer.get("ssl").getAsBoolean());
            // Only the scan broadcast values, token, company and account are saved; the MQTT
            // settings are kept in Config alone.
            SharedPreferences.Editor editor = getSharedPreferences("scanBroadCast", MODE_PRIVATE).edit();
            editor.putString("name", Config.getScanBroadcastName());
            editor.putString("key", Config.getScanBroadcaseKey());

            editor.putString("token", Config.getToken());
            editor.putInt("companyid", Config.getCompanyID());
            editor.putString("companycode", Config.getCompanyCode());
            editor.putString("username", Config.getuName());
            editor.putString("password", Config.getuPassWord());


            // Saves false, since offline mode was cleared at the top of this method, so the next
            // start takes the online path.
            editor.putBoolean("offlinework", Config.isOffLineWork());

            editor.commit();
            EventBus.getDefault().post(new MessageEvent(36));
            EventBus.getDefault().post(new MessageEvent(35));
            openMainActivity();
        }
    }
}
