/*
 * Posts a notification with the given title and text that opens HomeActivity when tapped. Each
 * call takes a fresh id from the static counter num and builds the notification with
 * NotificationCompat. On Android 8.0 and later it first registers a high-importance "to-do"
 * channel with vibration. Sound, vibration and auto-cancel are added to the built notification
 * before it is posted, and any Throwable is caught, so callers never see a failure.
 */
package com.pc.camera.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pc.camera.R;
import com.pc.camera.ui.home.HomeActivity;


public class NotificationHelper {
    /**
     * Starts at 1 and is incremented before use, so the first id is 2; being static, the sequence
     * runs across all calls in the process.
     */
    private static int num = 1;

    public static void showNotification(Context context, String title, String content) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //notificationId是一个int类型，每次通知应该不同，否则前面的通知会被覆盖掉。
            num++;

            // num increases on every call, so each notification gets its own id.
            // num is also the PendingIntent request code.
            Intent intent = new Intent(context, HomeActivity.class);
            PendingIntent pIntent = PendingIntent.getActivity(context.getApplicationContext(), num, intent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext())
                    .setSmallIcon(R.mipmap.pc_camera)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pIntent);
            Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Android8.0以上的系统，新建消息通道
                //用户可见的通道名称
                String channelName = "待办消息";
                //通道的重要程度
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("to-do", channelName, importance);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{500});
                // Runs on every post; registering an existing channel id again keeps the channel
                // the user already has.
                mNotificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId("to-do");
                notification = builder.build();
            } else {
                notification = builder.build();
            }

            // Defaults and flags are ORed onto the built object, keeping any bits the builder
            // already set.
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(num, notification);
        } catch (Throwable t) {
        }

    }
}
