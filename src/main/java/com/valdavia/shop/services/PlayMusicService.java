/*
 * Plays the new-order sound once per start request and stops itself when playback ends. From 8.0
 * on it first promotes itself to the foreground, since it is started through
 * startForegroundService.
 */
package com.valdavia.shop.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.xtwl.city.shop.R;

/**
 * 收到新订单等推送时播放提示音，播完即停止
 */
public class PlayMusicService extends Service {

    private static final String CHANNEL_ID = "new_order";
    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // AdapterSdkUtil 在 8.0 起以前台服务启动，须显示通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.tools_new_order_channel), NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.tools_new_order_channel))
                    .build();
            // Must run soon after startForegroundService, or the system stops the app; creating
            // the same channel again does not add a second one.
            startForeground(1, notification);
        }
        // A new start while the sound is playing releases the old player, so the sound restarts
        // instead of overlapping.
        if (player != null) {
            player.release();
        }
        player = MediaPlayer.create(this, R.raw.tools_new_order);
        // MediaPlayer.create returns null when the sound cannot be prepared; the service then
        // stops at once.
        if (player == null) {
            stopSelf();
        } else {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Stopping leads to onDestroy, which releases the player.
                    stopSelf();
                }
            });
            player.start();
        }
        // The service is not recreated if the system kills it during playback.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
