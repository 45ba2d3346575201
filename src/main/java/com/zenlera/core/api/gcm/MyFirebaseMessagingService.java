/*
 * Receives Firebase push messages and new tokens. Each message's data map is turned into a JSON
 * string and passed to the sync manager, and each new token starts a re-registration with the
 * backend.
 */
package com.zenlera.core.api.gcm;

import com.zenlera.core.CoreClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages with an empty data map, such as notification-only ones, are skipped.
        if (remoteMessage.getData().size() > 0) {
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            CoreClient.getSyncManagerInstance().receiveMessage(jsonObject.toString());
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Does nothing until a Registrar instance exists.
        Registrar.updateInBackground();
    }
}
