// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): hands out the
// instance's push token and deletes it. The stand-in asks no server: a token is made in the
// process, and a new one after the instance id is deleted.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        final String currentToken = token;
        return Tasks.forResult(() -> currentToken);
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
