/*
 * Keeps one process-wide player for short sounds: getInstance creates the instance on first use
 * and refreshes the static application context on every call. The constructor reads the
 * music-stream volume once and builds a SoundPool limited to one stream. playRinging unloads the
 * previous ringing sample, starts loading the new one and plays it from a load-complete listener,
 * since a sample cannot play before loading ends. release frees the pool and clears the instance,
 * so the next getInstance builds a new one.
 */
package com.renrolio.aidiwms.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPoolUtil {

    private float actualVolume;//当前音量
    private float maxVolume;//最大音量
    private float volume;//当前音量与最大音量的比率
    private AudioManager audioManager;//AudioManager对象
    private SoundPool soundPool;//SoundPool对象
    private static SoundPoolUtil instance;//当前类的对象
    private int ringingSoundId;//来电铃声
    private int outgoingSoundId;//播出铃声
    private int disconnectSoundId;//通话停止铃声
    private boolean playing = false;
    private boolean loaded = false;
    private int ringingStreamId;
    private static Context context;

    //我们在拿到SoundPoolUtil对象时，要使用getInstance()方法
    private SoundPoolUtil(Context context) {//传入Context对象
        //获取AudioManager对象
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);//获取音频服务，这里是audioManager
        //AudioManager.STREAM_MUSIC是音乐音频流，也是大多数app使用的流。(这里获取的是当前音量值)
        //AudioManager.STREAM_RING是响铃音频流。
        actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量值
        maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取音乐音频流的最大音量值
        // Fixed at construction, e.g. 6 of 15 gives 0.4; later volume changes are not seen until
        // the instance is rebuilt.
        volume = actualVolume / maxVolume;//计算音量的比率
        //判断是否为5.0以上
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            soundPool = builder.build();//利用SoundPool.Builder对象构造一个SoundPool对象
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

    }

    /**
     * 获取单例
     */
    public static SoundPoolUtil getInstance(Context mContext) {
        // Set on every call, so load() in playRinging uses the latest application context although
        // the instance is created once.
        SoundPoolUtil.context = mContext.getApplicationContext();
        if (instance == null) {
            instance = new SoundPoolUtil(mContext);
        }
        return instance;
    }


    public void playRinging(int resId) {
        // On the first call the id is still 0, which matches no loaded sample.
        soundPool.unload(ringingSoundId);
        ringingSoundId = soundPool.load(context, resId, 1);
        // Each call replaces the pool's single listener, which plays ringingSoundId once at normal
        // rate, ignoring sampleId and the load status.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {//加载完成时开始播放
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                //第一个参数soundID：播放的声音ID
                //第二个参数leftVolume：左声道值
                //第三个参数rightVolume：右声道值
                //第四个参数priority：流优先级。值越大，优先级越高。
                //第五个参数loop：控制播放是否循环。 loop = 0表示没有循环，如果loop = -1那么就是无限循环。 如果loop为0，则不循环播放。
                //第六个参数rate：播放比例。 1.0是使声音以其原始频率播放的正常播放比例。 它的一半速度为0.5。
                ringingStreamId = soundPool.play(ringingSoundId, volume, volume, 1, 0, 1);
            }
        });

    }

    /**
     * 释放对象
     */
    public void release() {
        if (soundPool != null) {
            soundPool.unload(ringingSoundId);
            soundPool.unload(disconnectSoundId);
            soundPool.release();
            soundPool = null;
        }
        instance = null;
    }
}
