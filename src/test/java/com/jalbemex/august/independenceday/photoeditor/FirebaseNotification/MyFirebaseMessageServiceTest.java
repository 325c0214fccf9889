/*
 * Robolectric test for the app's Firebase messaging service. It first checks that the service is
 * the first one registered for Firebase message events in this app's package. It then passes a
 * data-only message straight to onMessageReceived. Finally it inspects the one notification that
 * results: its channel, title, text, large icon and the intent fired on tap. The data keys
 * "title", "short_desc", "app_url" and "icon" are the ones the service is expected to read.
 */
package com.jalbemex.august.independenceday.photoeditor.FirebaseNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.jalbemex.august.independenceday.photoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessageServiceTest {

    @Test
    public void messagePostsNotificationOpeningAppUrl() {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to the app's own package means only services declared by this app
        // can match, so get(0) is the first of this app's services for the event.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessageService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Happy Independence Day");
        data.put("short_desc", "New frames are here");
        data.put("app_url", "https://example.com/app");
        data.put("icon", "http://localhost:9/none.png");
        // setupService creates the service and runs its onCreate, then the message is handed
        // straight to onMessageReceived, skipping Firebase's own delivery path.
        Robolectric.setupService(MyFirebaseMessageService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The shadow keeps every notification posted through the manager, so a size of 1 means
        // exactly one was posted.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The service must both post to channel "1765" and create it; getNotificationChannel
        // returns null for a channel that was never created, and the next assertion would then
        // fail.
        assertEquals("1765", notification.getChannelId());
        assertEquals(app.getString(R.string.notifications_admin_channel_name),
                manager.getNotificationChannel("1765").getName().toString());
        assertEquals("Happy Independence Day", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New frames are here", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(notification.getLargeIcon());
        // getSavedIntent gives the intent wrapped in the content PendingIntent, so the test can
        // check that a tap opens app_url with ACTION_VIEW.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/app"), opened.getData());
    }
}
