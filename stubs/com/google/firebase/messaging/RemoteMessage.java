// Stand-in for Firebase Cloud Messaging (not available here): a message is just its data map,
// handed in through the public constructor.
package com.google.firebase.messaging;

import java.util.Map;

/** A push message carrying key/value data. */
public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
