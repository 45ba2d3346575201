// Stand-in for the operator's middleware servers, which can't be had here: a small working server
// on 127.0.0.1 (OkHttp's MockWebServer with a Dispatcher) that answers the calls of the app's
// Retrofit services from the data in middleware-data.json and keeps what the calls change in
// memory. Its base URL is the value for the "middleware.url" setting; under it the older
// middleware lives at the root, v3 and the recommendation system at /api/v3/, the version file at
// /static/mobile_version.json, the test-agreement generator at /cgi-bin/ppo/excells/, the test
// stream list at /channel_list, images at /content/ and stream playlists at /stream/.
package middleware;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class MiddlewareServer {

    /** The system property that points the app's base URLs at a running server. */
    public static final String URL_PROPERTY = "middleware.url";

    private final MockWebServer server = new MockWebServer();
    private final MiddlewareState state;
    private final List<Handler> handlers = new ArrayList<>();
    private final List<String> received = new ArrayList<>();

    public MiddlewareServer() {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        state = MiddlewareState.load();
        ContentJson json = new ContentJson(state);
        handlers.add(new AuthHandler(state));
        handlers.add(new AccountHandler(state));
        handlers.add(new BillingHandler(state, json));
        handlers.add(new ContentHandler(state, json));
        handlers.add(new PagesHandler(state, json));
        handlers.add(new ToolsHandler(state));
        handlers.add(new LegacyHandler(state, json));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return MiddlewareServer.this.dispatch(request);
            }
        });
    }

    /** Starts the server on 127.0.0.1 and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public String start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        synchronized (state) {
            state.baseUrl = "http://127.0.0.1:" + server.getPort();
        }
        return state.baseUrl;
    }

    /** Starts the server and sets the "middleware.url" system property to its base URL. */
    public String startAndSetUrlProperty() throws IOException {
        String url = start();
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    public void shutdown() throws IOException {
        if (state.baseUrl.equals(System.getProperty(URL_PROPERTY))) {
            System.clearProperty(URL_PROPERTY);
        }
        server.shutdown();
    }

    public String getBaseUrl() {
        return state.baseUrl;
    }

    /** "METHOD /path?query" of every request received so far, in order. */
    public List<String> receivedRequests() {
        synchronized (state) {
            return new ArrayList<>(received);
        }
    }

    /** Ends every session now, as if each token had run out. */
    public void expireTokens() {
        synchronized (state) {
            for (MiddlewareState.Session session : state.sessions.values()) {
                session.expires = MiddlewareState.now() - 1;
            }
        }
    }

    /** The balance an agreement has now, or NaN for an unknown agreement. */
    public double balanceOf(String agreementNumber) {
        synchronized (state) {
            MiddlewareState.Account account = state.accounts.get(agreementNumber);
            return account == null ? Double.NaN : account.balance;
        }
    }

    /** The ids of the notifications that an agreement has marked read. */
    public List<Long> readNotificationsOf(String agreementNumber) {
        synchronized (state) {
            return new ArrayList<>(state.accounts.get(agreementNumber).readNotifications);
        }
    }

    /** The recordings an agreement has set, each as its title and start (seconds), "title@start". */
    public List<String> recordingsOf(String agreementNumber) {
        synchronized (state) {
            List<String> recordings = new ArrayList<>();
            for (com.google.gson.JsonObject recording : state.accounts.get(agreementNumber).recordings.values()) {
                recordings.add(recording.get("title").getAsString() + "@" + recording.get("start_time").getAsLong());
            }
            return recordings;
        }
    }

    /** The events the app's device log sent ("logging/device/events"), one JSON text per call. */
    public List<String> loggedEvents() {
        synchronized (state) {
            return new ArrayList<>(state.loggedEvents);
        }
    }

    /** The bodies of the recommendation events the app sent ("events" of the recommendation system). */
    public List<String> recommendationEvents() {
        synchronized (state) {
            List<String> events = new ArrayList<>();
            for (com.google.gson.JsonElement event : state.recommendationEvents) {
                events.add(event.toString());
            }
            return events;
        }
    }

    /** The password-recovery messages the server "sent", as "contact: text". */
    public List<String> sentRecoveryMessages() {
        synchronized (state) {
            return new ArrayList<>(state.recoveryMessages);
        }
    }

    private MockResponse dispatch(RecordedRequest request) {
        synchronized (state) {
            received.add(request.getMethod() + " " + request.getPath());
            ServerCall call = new ServerCall(request, state.baseUrl);
            try {
                for (Handler handler : handlers) {
                    MockResponse response = handler.handle(call);
                    if (response != null) {
                        return response;
                    }
                }
                throw call.fail("invalid route");
            } catch (ServerCall.Failure failure) {
                return call.failureResponse(failure);
            } catch (RuntimeException e) {
                return call.failureResponse(call.fail("unknown exception", e.toString()));
            }
        }
    }
}
