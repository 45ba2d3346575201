/*
 * Produces fake push messages for testing. Each start spawns a thread that sends five generated
 * notification events, three seconds apart, through the same GcmHandler and broadcast path as real
 * pushes. Each message is a Test object that Gson turns into the name-and-payload shape GcmHandler
 * parses, with its type picked at random.
 */
package com.zenlera.domrutv.api.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.zenlera.domrutv.api.entity.Notification;
import com.google.gson.Gson;

import java.util.Random;

public class TestGSMService extends IntentService {
    public static final String TAG = "TestGSMService";

    private GcmHandler mGcmHandler;
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Shared across instances and threads; every increment happens under the class lock, so
     * concurrent generators do not reuse an id.
     */
    private static int id = 1;


    public TestGSMService() {
        super("TestGSMService");
        mGcmHandler = new GcmHandler(this);
    }

    public static void sendBroadcast(Context context, String message) {
        Intent intent = new Intent("ru.aximedia.domru_tv.api.action.websocket.message");
        intent.setPackage(context.getPackageName());
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        startSendMessage();
    }

    private void startSendMessage() {
        // onHandleIntent returns right after starting this thread. The loop then runs on its own
        // for about 15 seconds: five sends, each followed by a 3 s sleep.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 5; i++) {
                    String message = createMessage();
                    handleMessage(message);
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private String createMessage() {
        Notification notification = geterateNotification();
        Test test = new Test(notification);
        return test.toString();
    }

    public Notification geterateNotification() {

        Notification notification = new Notification();
        int shownId;
        synchronized (TestGSMService.class) {
            notification.id = id++;
            shownId = id;
        }
        // date is in seconds since the epoch.
        notification.date = System.currentTimeMillis() / 1000;
        // Each message gets one of two type strings at random; for example, a true draw gives type
        // popup and text starting with "popup test text".
        notification.type = random.nextBoolean() ? "popup" : "text";
        notification.text = notification.type + " test text " + shownId;
        notification.title = notification.type + " test title " + shownId;
        notification.isRead = false;

        return notification;
    }

    static class Test {
        /**
         * The field names name and payload match the keys GcmHandler reads from the message JSON.
         */
        public String name = Notification.EVENT_NAME;
        public Notification payload;

        public Test(Notification notification) {
            this.payload = notification;
        }

        @Override
        public String toString() {
            String json = new Gson().toJson(this).toString();
            return json;
        }
    }


    private void handleMessage(String message) {
        mGcmHandler.handleMessage(message);
        sendBroadcast(this, message);
    }
}
