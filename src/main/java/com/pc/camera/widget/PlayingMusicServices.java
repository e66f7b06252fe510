/*
 * Plays background music in a started, unbound service, driven by the "type" int extra of each
 * start intent. onCreate makes one MediaPlayer that broadcasts the action "com.complete" when
 * playback finishes. onStartCommand maps the MediaContents codes to play, pause or stop, and
 * onDestroy releases the player. isStop decides whether play does a reset and restart or a plain
 * resume.
 */
package com.pc.camera.widget;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * description:实现音乐后台播放。
 */

public class PlayingMusicServices extends Service {

    private MediaPlayer mediaPlayer;
    /**
     * True before the first play and after STOP_MUSIC; false once play has started.
     */
    private boolean isStop = true;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Intent intent = new Intent();
                    intent.setAction("com.complete");
                    sendBroadcast(intent);
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A missing extra gives -1, which matches no case, so the command is ignored.
        int type = intent.getIntExtra("type", -1);//应该从activity中传过来类型
        switch (type) {
            case MediaContents.PLAT_MUSIC:
                if (isStop) {
                    mediaPlayer.reset();
                    mediaPlayer.start();
                    // With looping on, the player repeats instead of completing, so the completion
                    // broadcast is not sent during this playback.
                    mediaPlayer.setLooping(true);
                    isStop = false;
                } else if (!isStop && !mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }

                }
                break;
            case MediaContents.PAUSE_MUSIC:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case MediaContents.STOP_MUSIC:
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    isStop = true;
                }
                break;
        }
        // START_NOT_STICKY: if the process is killed, the service is not recreated until it is
        // started again explicitly.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
