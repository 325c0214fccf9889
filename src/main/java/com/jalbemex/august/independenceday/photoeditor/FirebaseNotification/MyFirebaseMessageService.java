/*
 * Turns each incoming push message into a system notification built from the message's data
 * payload. onMessageReceived reads the keys "app_url", "icon", "feature", "title" and
 * "short_desc", downloads images through getBitmapfromUrl, and posts a notification on the
 * ADMIN_CHANNEL_ID channel that opens app_url with an ACTION_VIEW intent when tapped. On Android O
 * and later, setupChannels registers that channel first. It reads the notificationManager field,
 * so onMessageReceived must assign that field before calling it. Each notification gets a random
 * id, so separate messages normally appear as separate entries.
 */
package com.jalbemex.august.independenceday.photoeditor.FirebaseNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalbemex.august.independenceday.photoeditor.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MyFirebaseMessageService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseIIDService";
    /**
     * The same id is used to create the channel and to build each notification, so the two must
     * stay equal or notifications on O and later land on a channel that was never created.
     */
    private static final String ADMIN_CHANNEL_ID = "1765";

    /**
     * Assigned at the start of each onMessageReceived call and read by setupChannels, which skips
     * channel creation while it is still null.
     */
    NotificationManager notificationManager;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // This must come before setupChannels, which uses this field.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26, and NotificationCompat ignores the channel
        // id on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }

        Random random = new Random();
        // The id is in the range 0 to 59999. Two messages that draw the same id replace each
        // other's notification instead of stacking.
        int notificationId = random.nextInt(60000);

        // app link for data intent
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteMessage.getData().get("app_url")));
        // This is null when the download or decoding fails, and the notification is still posted.
        Bitmap icon = getBitmapfromUrl(remoteMessage.getData().get("icon"));
        getBitmapfromUrl(remoteMessage.getData().get("feature"));
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With FLAG_ONE_SHOT the pending intent can fire only once, so tapping opens app_url a
        // single time.
        PendingIntent appPending = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                .setLargeIcon(icon)
                .setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("short_desc"))
                .setAutoCancel(false)
                .setSound(soundUri)
                .setContentIntent(appPending);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

    /**
     * Opens an HTTP connection to imageUrl and decodes the response body into a Bitmap. Any
     * exception returns null, including one from a null or malformed URL or a failed connection.
     * BitmapFactory.decodeStream also returns null when the bytes are not an image, so callers
     * must accept null either way.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
