/*
 * Handles each push broadcast: the previous text-to-speech engine and sound pool are released and
 * rebuilt, two notification clips are loaded, and a "sound" name is read from the push's JSON
 * extras. When a clip finishes loading, the listener plays it only if it is the clip that name
 * selects. If Global.speech is on, the alert text is spoken one second later from a timer thread.
 * The engine, the pool and the clip ids are static, so they are shared across pushes.
 */
package com.aldabex.communitybiz.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.Global;
import com.aldabex.communitybiz.widget.MyApplicaton;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 极光推送广播
 */
public class JPushBroadcast extends BroadcastReceiver implements TextToSpeech.OnInitListener {

    private static final String TAG = "MyReceiver";
    private NotificationManager nm;

    /**
     * Static so that a later onReceive, on any instance, can shut down the engine made for the
     * previous push.
     */
    private static TextToSpeech textToSpeech = null;
    public static SoundPool sound;
    public static int soundId;
    public static int soundIdTwo;

    /**
     * Read by the load listener; while it is empty, no clip plays.
     */
    String soundVoice = "";

    public JPushBroadcast() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // One engine and one sound pool at a time: the previous push's are released first.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(MyApplicaton.getAppContext(), this);
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (sound != null) {
            sound.release();
        }
        sound = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // load returns the ids at once and loads in the background, reporting each finished clip
        // to the listener set in receivingNotification.
        soundId = sound.load(context, R.raw.neworder, 1);
        soundIdTwo = sound.load(context, R.raw.newmsg, 2);
        final Bundle bundle = intent.getExtras();
        //接收推送信息
        receivingNotification(context, bundle);
    }

    private void receivingNotification(Context context, Bundle bundle) {
        final String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject jsonObject = new JSONObject(extras);
                Log.e("json", jsonObject + "");
                // A missing key throws here and is caught, which leaves soundVoice as it was.
                soundVoice = jsonObject.getString("sound");
                Log.e("soud", soundVoice);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Called once for each clip; the sound plays when its own clip has loaded.
                if (!TextUtils.isEmpty(soundVoice)) {
                    // Example: "newOrder.mp3" plays soundId and "newMsg.mp3" plays soundIdTwo,
                    // each at full volume on both channels, priority 1, no loop and normal rate;
                    // any other name plays nothing.
                    if ("newOrder.mp3".equals(soundVoice)) {
                        if (sampleId == soundId) {
                            sound.play(soundId, 1, 1, 1, 0, 1);
                        }
                    } else {
                        if ("newMsg.mp3".equals(soundVoice) && sampleId == soundIdTwo) {
                            sound.play(soundIdTwo, 1, 1, 1, 0, 1);
                        }
                    }
                }
            }
        });

        Log.e("xxxxx", "xxxx"+"hao");
        if (Global.speech) {
            // The timer runs the task once after 1000 ms and then cancels itself, which ends its
            // thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The static field is read when the task runs, so the newest push's engine
                    // speaks; QUEUE_FLUSH drops any speech still queued.
                    if (textToSpeech != null) {
                        textToSpeech.setPitch(1.0f);//方法用来控制音调
                        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);//播放
                    }
                    timer.cancel();
                }
            }, 1000);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            //设置为中文
            textToSpeech.setLanguage(Locale.CHINA);
        }
    }
}
