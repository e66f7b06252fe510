/*
 * Posts one notification through NotificationHelper and uses Robolectric's NotificationManager
 * shadow to check it. The test checks that it uses the "to-do" channel named "待办消息", carries the
 * given title and text, and that tapping it opens HomeActivity.
 */
package com.pc.camera.parts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.pc.camera.ui.home.HomeActivity;
import com.pc.camera.widget.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void notificationOnTheToDoChannelOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper.showNotification(app, "新消息", "有人赞了你的照片");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // In this fresh application, the helper's notification is the first one posted.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("to-do", posted.getChannelId());
        assertEquals("待办消息", manager.getNotificationChannel("to-do").getName());
        assertEquals("新消息", shadowOf(posted).getContentTitle());
        assertEquals("有人赞了你的照片", shadowOf(posted).getContentText());
        // getSavedIntent returns the intent wrapped by the PendingIntent, whose component names
        // the screen it opens.
        assertEquals(HomeActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
