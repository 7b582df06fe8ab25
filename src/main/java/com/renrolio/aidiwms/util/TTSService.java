/*
 * Wraps one shared Android TextToSpeech engine in an eagerly created singleton for Chinese speech.
 * init() must run first: it builds the engine, whose asynchronous listener sets the status to
 * SUCCESS, NOT_INSTALL or FAILURE and reports the same outcome to an optional delegate. speak,
 * isSpeaking and the engine checks all use that engine, and flyTTSChecked can overwrite the status
 * based on the default engine.
 */
package com.renrolio.aidiwms.util;

import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TTSService {

    private static TTSService INSTANCE = new TTSService();

    public enum Status{
        FAILURE,  //本地合成不可用
        NOT_INSTALL,//未安装
        SUCCESS //安装正常
    }

    /**
     * Stays null until the init listener or flyTTSChecked sets it, so hasLocalSpeech returns false
     * before then.
     */
    private Status mStatus;

    public Status getStatus() {
        return mStatus;
    }

    private TextToSpeech tts;

    private TTSService(){}

    public static TTSService get(){
        return INSTANCE;
    }

    interface Delegate{
        void TTSInitFailure();
        void TTSNotInstall();
        void TTSInitSuccess();
    }

    private Delegate mDelegate;

    public void setDelegate(Delegate delegate){
        this.mDelegate = delegate;
    }

    public  boolean isFlyTTSInstall(){

        // Requires init() to have run, since tts is null until then; returns true if either of the
        // two named engine packages is installed.
        List<TextToSpeech.EngineInfo> engines = tts.getEngines();
        for (TextToSpeech.EngineInfo engine : engines) {
            if("com.iflytek.speechcloud".equals(engine.name) || "com.google.android.tts".equals(engine.name)){
                return true;
            }
        }
        return false;
    }

    /**
     * 判定是否可用
     */
    public boolean hasLocalSpeech(){
        return mStatus == Status.SUCCESS;
    }

    public void init() {

        tts = new TextToSpeech(Utils.getApp(), i -> {
            if (i == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(Locale.CHINA);
                // Only full language or language-plus-country support counts as success; any other
                // setLanguage result is recorded as NOT_INSTALL.
                if(result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE ){
                    // The delegate is called before mStatus is written, so getStatus() inside the
                    // callback still returns the previous value.
                    if(mDelegate!=null){
                        mDelegate.TTSInitSuccess();
                    }
                    mStatus = Status.SUCCESS;
                }else {
                    if(mDelegate!=null){
                        mDelegate.TTSNotInstall();
                    }
                    mStatus = Status.NOT_INSTALL;
                }
            }else{
                if(mDelegate!=null){
                    mDelegate.TTSInitFailure();
                }
                mStatus = Status.FAILURE;
            }
        });

        List<TextToSpeech.EngineInfo> engines = tts.getEngines();
        for (TextToSpeech.EngineInfo engine : engines) {
            LogUtils.i(engine);
        }
    }

    public boolean flyTTSChecked(){
        // Checks only the system default engine, not all installed ones, and replaces whatever
        // status init produced.
        boolean result = ( "com.iflytek.speechcloud".equals(tts.getDefaultEngine()) )|| ("com.google.android.tts".equals(tts.getDefaultEngine()));
        if(result){
            mStatus = Status.SUCCESS;
        }else {
            mStatus = Status.NOT_INSTALL;
        }
        return result;
    }

    /**
     * 语音播报状态
     */
    public boolean isSpeaking(){
        return tts.isSpeaking();
    }

    public void speak(String text) {
        LogUtils.d("tts speek:"+text);
        tts.isLanguageAvailable(Locale.CHINA);
        tts.setPitch(1);     // set pitch level
        tts.setSpeechRate(1);// set speech speed rate
        Bundle bundle = new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_VOLUME,"1");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(TextToSpeech.Engine.KEY_PARAM_VOLUME,"1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops anything still queued or speaking, so each call interrupts the
            // previous utterance; volume 1 is passed as a parameter, with no utterance id.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle,null);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, hashMap);
        }
    }

    public void shutdown(){
        if(tts!=null){
            tts.shutdown();
        }
    }

}
