// Stand-in for Firebase Cloud Messaging (not available here): a plain service that never receives
// anything from a server; the host (or a test) calls onMessageReceived with a RemoteMessage itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base service for push messages; the callbacks do nothing unless overridden. */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with a new registration token. */
    public void onNewToken(String token) {
    }

    /** Called with a received message. */
    public void onMessageReceived(RemoteMessage message) {
    }
}
