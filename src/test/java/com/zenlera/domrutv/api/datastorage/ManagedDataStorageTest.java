package com.zenlera.domrutv.api.datastorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.facebook.soloader.SoLoader;
import com.squareup.leakcanary.internal.LeakCanaryInternals;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.gcm.GcmBroadcastReceiver;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.Notification;
import com.zenlera.domrutv.api.gcm.GcmHandler;
import com.zenlera.domrutv.api.gcm.GcmIntentService;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.db.DBHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import middleware.MiddlewareServer;

/**
 * The older managers' data: the server's answer merged with what is kept on disk or in the
 * database, the lifetime that spares a request, and the forced reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagedDataStorageTest {

    private static MiddlewareServer server;

    private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());
    private volatile String answer;
    private Context context;
    private VolleyQueue queue;

    @BeforeClass
    public static void startMiddleware() throws Exception {
        SoLoader.setInTestMode();
        server = new MiddlewareServer();
        server.startAndSetUrlProperty();
    }

    @AfterClass
    public static void stopMiddleware() throws Exception {
        server.shutdown();
    }

    @Before
    public void answerEveryRequestWithTheCurrentBody() {
        context = RuntimeEnvironment.getApplication();
        Network network = new Network() {
            @Override
            public NetworkResponse performRequest(Request<?> request) {
                requested.add(request.getUrl());
                return new NetworkResponse(200, answer.getBytes(StandardCharsets.UTF_8),
                        Collections.singletonMap("Content-Type", "application/json; charset=utf-8"), false);
            }
        };
        // answers come back on the main thread, as from the app's Volley queue
        RequestQueue requestQueue = new RequestQueue(new NoCache(), network, 1);
        requestQueue.start();
        queue = new VolleyQueue(requestQueue);
    }

    @After
    public void allowTheNextAppToStart() throws Exception {
        queue.stop();
        // App.onCreate installs the leak watcher and starts ErCore, each allowed once per process
        LeakCanaryInternals.installedRefWatcher = null;
        Field core = ErCore.class.getDeclaredField("instance");
        core.setAccessible(true);
        core.set(null, null);
    }

    @Test
    public void channelsAreSortedKeptOnDiskAndReusedWithinTheirLifetime() throws Exception {
        SimpleDiskCache disk = SimpleDiskCache.open(new File(context.getCacheDir(), "managers_test"), 1, Long.MAX_VALUE);
        answer = "{\"result\":1,\"collection\":[{\"id\":30,\"er_lcn\":3,\"title\":\"C\"},"
                + "{\"id\":10,\"er_lcn\":1,\"title\":\"A\"},{\"id\":20,\"er_lcn\":2,\"title\":\"B\"}]}";

        ChannelsListManager first = new ChannelsListManager(context, queue, disk, 4109);
        assertTrue(first.getData().isEmpty());
        awaitRequests(1);
        awaitBroadcast(4109);
        assertEquals("[A, B, C]", titles(first.getData()));
        assertTrue(requested.get(0).contains("/collection/platform.vod.asset/query/dimension/type/eq/channel"));

        ChannelsListManager restarted = new ChannelsListManager(context, queue, disk, 4109);
        assertEquals("[A, B, C]", titles(restarted.getData()));
        assertEquals("B", restarted.getData().getTitleById(20));
        Thread.sleep(200);
        assertEquals("the kept list is fresh for 12 hours", 1, requested.size());

        answer = "{\"result\":1,\"collection\":[{\"id\":40,\"er_lcn\":4,\"title\":\"D\"}]}";
        restarted.getDataFromServer();
        awaitRequests(2);
        for (int i = 0; i < 100 && !"[D]".equals(titles(restarted.getData())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[D]", titles(restarted.getData()));
    }

    @Test
    public void aFailedRequestIsSentAgainByALaterGetData() throws Exception {
        answer = "[]";
        ChannelsListManager manager = new ChannelsListManager(context, queue, null, 4109);
        manager.getData();
        awaitRequests(1);
        for (int i = 0; i < 100 && requested.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            manager.getData();
        }
        assertEquals(2, requested.size());
    }

    @Test
    public void serverNotificationsMergeByIdIntoTheStoredOnes() throws Exception {
        NotificationManager manager = new NotificationManager(context, queue, null, 8320);
        Notification local = new Notification();
        local.id = 1;
        local.title = "kept";
        local.type = Notification.TYPE_POPUP;
        manager.addNotification(local);
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Notification.ACTION_SHOW_POPUP, popup.getAction());
        assertEquals("kept", popup.getStringExtra(Notification.FIELD_TITLE));

        answer = "{\"result\":1,\"notifications\":[{\"id\":1,\"title\":\"replaced\",\"type\":\"popup\"},"
                + "{\"id\":2,\"title\":\"new\",\"type\":\"info\"}]}";
        manager.getData();
        awaitRequests(1);
        awaitBroadcast(8320);
        List<String> titles = new ArrayList<>();
        for (Notification notification : manager.getData()) {
            titles.add(notification.id + ":" + notification.title);
        }
        assertEquals("[1:kept, 2:new]", titles.toString());
        assertEquals("only the local popup was shown", 2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void olderPushesAreStoredShownOrDroppedByTheirName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String popup = "{\"name\":\"er.notification.new\",\"payload\":{\"id\":7,\"title\":\"Pop\",\"type\":\"popup\"}}";
        String info = "{\"name\":\"er.notification.new\",\"payload\":{\"id\":8,\"title\":\"Info\",\"type\":\"info\"}}";
        String share = "{\"name\":\"share.request\",\"payload\":{\"title\":\"Film\"}}";
        new GcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", popup));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        handlePush(started);
        handlePush(new Intent().putExtra("message", info));
        handlePush(new Intent().putExtra("message", share));
        handlePush(new Intent().putExtra("message", "{\"payload\":{\"id\":9}}"));
        handlePush(new Intent().putExtra("message_type", "deleted_messages").putExtra("message", info));

        List<String> stored = new ArrayList<>();
        for (Notification notification : new NotificationManager(app, queue, null, 8320).getData()) {
            stored.add(notification.id + ":" + notification.title);
        }
        assertEquals("[7:Pop]", stored.toString());

        ShadowNotificationManager shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, shown.size());
        assertEquals("Info", shown.getNotification(8).extras.getString("android.title"));
        Intent opened = shadowOf(shown.getNotification(GcmHandler.SHARE_NOTIFICATION_ID).contentIntent).getSavedIntent();
        assertEquals(share, opened.getStringExtra(GcmHandler.SHARE_MESSAGE));

        int relayed = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ru.aximedia.domru_tv.api.action.websocket.message".equals(intent.getAction())) {
                relayed++;
            }
        }
        assertEquals("every regular message is relayed, even one without a name", 4, relayed);
    }

    @Test
    public void storedPopupsAreListedUnreadUntilTheyAreRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        handlePush(new Intent().putExtra("message",
                "{\"name\":\"er.notification.new\",\"payload\":{\"id\":7,\"title\":\"Pop\",\"type\":\"popup\"}}"));
        NotificationManager manager = new NotificationManager(app, queue, null, 8320);
        Notification local = new Notification();
        local.id = 1;
        local.title = "kept";
        local.type = Notification.TYPE_POPUP;
        manager.addNotification(local);
        Notification info = new Notification();
        info.id = 2;
        info.title = "info";
        info.type = "info";
        manager.addNotification(info);

        DBHelper db = new DBHelper(app);
        assertEquals("[7:Pop, 1:kept]", popups(db));
        Notification pushed = new Notification();
        pushed.id = 7;
        manager.readNotification(pushed);
        assertEquals("[1:kept]", popups(db));

        List<String> read = new ArrayList<>();
        for (Notification notification : new NotificationManager(app, queue, null, 8320).getData()) {
            read.add(notification.id + ":" + notification.isRead);
        }
        assertEquals("[7:true, 1:false, 2:false]", read.toString());
    }

    private static String popups(DBHelper db) {
        List<String> popups = new ArrayList<>();
        for (com.zenlera.core.api.entities.Notification popup : db.getPopupNotReadingNorifications()) {
            popups.add(popup.id + ":" + popup.title);
        }
        return popups.toString();
    }

    private static void handlePush(Intent intent) {
        Robolectric.buildIntentService(GcmIntentService.class, intent).create().handleIntent();
    }

    private void awaitRequests(int count) throws InterruptedException {
        for (int i = 0; i < 100 && requested.size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(count, requested.size());
    }

    private void awaitBroadcast(int action) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
                if (intent.getIntExtra("request", 0) == action) {
                    assertEquals(0, intent.getIntExtra("result", -2));
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no broadcast for request " + action);
    }

    private static String titles(Channel.ChannelsList channels) {
        List<String> titles = new ArrayList<>();
        for (Channel channel : channels) {
            titles.add(channel.title);
        }
        return titles.toString();
    }
}
