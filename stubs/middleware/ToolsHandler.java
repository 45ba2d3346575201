// Stand-in for the operator's servers besides the middleware: the published app version file,
// the test-agreement generator (signed "list_agreements_web_pub.*" calls), the list of test
// streams, and the images and stream playlists whose addresses the middleware hands out (live, or
// as long as their programme, film, episode or trailer).
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class ToolsHandler extends Handler {

    static final String ACCOUNTS_PATH = "cgi-bin/ppo/excells";

    /** A 1x1 grey PNG for every image resource. */
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg==");

    ToolsHandler(MiddlewareState state) {
        super(state);
    }

    @Override
    MockResponse handle(ServerCall call) {
        if (call.v3) {
            return null;
        }
        if (call.is("GET", "static/mobile_version.json")) {
            return ServerCall.json(200, Handler.object("android", state.data.get("clientVersion").getAsString()));
        }
        if (call.is("GET", ACCOUNTS_PATH + "/*")) {
            return accounts(call);
        }
        if (call.is("GET", "channel_list")) {
            StringBuilder streams = new StringBuilder();
            for (long id : state.channels.keySet()) {
                streams.append(state.baseUrl).append("/stream/").append(id).append("/index.m3u8\n");
            }
            return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(streams.toString());
        }
        if (call.is("GET", "content/**")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(IMAGE));
        }
        if (call.is("GET", "stream/**")) {
            return playlist(call);
        }
        return null;
    }

    /**
     * A channel's stream is live: its playlist has no end. A programme's archive
     * ("stream/{channel}/catchup/{programme}.m3u8"), a film, an episode or a trailer
     * ("stream/{asset}/{resource}.m3u8") ends, its ten-second segments summing to its length.
     */
    private MockResponse playlist(ServerCall call) {
        long id = Long.parseLong(call.segment(1));
        String name = call.segment(call.segments.length - 1).replace(".m3u8", "");
        long length = -1;
        if (call.matches("stream/*/catchup/*")) {
            length = state.programmes.get(Long.parseLong(name)).duration;
        } else if (name.equals(String.valueOf(id * 10 + 5))) {
            length = state.data.get("trailerDuration").getAsLong();
        } else if (state.movies.containsKey(id) || state.episodes.containsKey(id)) {
            length = (state.movies.containsKey(id) ? state.movies : state.episodes).get(id).get("duration").getAsLong();
        }
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (long at = 0; at < Math.max(length, 10); at += 10) {
            playlist.append("#EXTINF:").append(length < 0 ? 10 : Math.min(10, length - at)).append(".0,\n")
                    .append(state.baseUrl).append("/content/segment").append(at / 10).append(".ts\n");
        }
        playlist.append(length < 0 ? "" : "#EXT-X-ENDLIST\n");
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(playlist.toString());
    }

    private MockResponse accounts(ServerCall call) {
        String hash = call.query("hash$c");
        if (hash == null || !hash.matches("[0-9a-f]{32}")) {
            return ServerCall.json(403, Handler.object("result", 0, "error", "bad signature"));
        }
        JsonObject parameters;
        try {
            JsonElement parsed = new JsonParser().parse(call.query("parameters$c"));
            parameters = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            return ServerCall.json(400, Handler.object("result", 0, "error", "bad parameters"));
        }
        String procedure = call.segment(3);
        switch (procedure) {
            case "list_agreements_web_pub.test_domrutv": {
                int count = parameters.has("agreement_count") ? parameters.get("agreement_count").getAsInt() : Integer.MAX_VALUE;
                JsonArray list = new JsonArray();
                for (MiddlewareState.Account account : state.accounts.values()) {
                    if (list.size() < count) {
                        list.add(Handler.object("agreement_number", account.number, "balance", account.balance,
                                "agreement_type_id", account.typeId));
                    }
                }
                return ServerCall.json(200, Handler.object("agreements", list));
            }
            case "list_agreements_web_pub.agreement_info": {
                MiddlewareState.Account account = state.accounts.get(string(parameters, "agreement_number"));
                return account == null ? ServerCall.json(404, Handler.object("result", 0)) : ServerCall.json(200, details(account));
            }
            case "list_agreements_web_pub.create_agreement": {
                int typeId = parameters.has("agreement_type_id") ? parameters.get("agreement_type_id").getAsInt() : 1;
                String region = state.data.getAsJsonArray("regions").get(0).getAsJsonObject().get("extid").getAsString();
                String number = String.valueOf(590000000000L + state.newId());
                MiddlewareState.Account account = new MiddlewareState.Account();
                account.number = number;
                account.password = state.newPassword();
                account.region = region;
                account.typeId = typeId;
                if (parameters.has("products")) {
                    for (JsonElement product : parameters.getAsJsonArray("products")) {
                        account.plans.add(product.getAsString());
                    }
                }
                account.packages.add(1L);
                state.accounts.put(number, account);
                return ServerCall.json(200, details(account));
            }
            case "list_agreements_web_pub.edit_balance":
            case "list_agreements_web_pub.activate_multiscreen":
            case "list_agreements_web_pub.activate_catch_up": {
                MiddlewareState.Account account = state.accounts.get(string(parameters, "agreement_number"));
                if (account == null) {
                    return ServerCall.json(200, Handler.object("result", 0));
                }
                if (procedure.endsWith("edit_balance")) {
                    // the generator's sum is the agreement's new balance
                    account.balance = parameters.has("sum") ? parameters.get("sum").getAsInt() : account.balance;
                } else if (procedure.endsWith("activate_multiscreen")) {
                    account.multiscreenActive = true;
                } else {
                    account.catchupActive = true;
                    account.catchupFrom = MiddlewareState.now();
                }
                return ServerCall.json(200, Handler.object("result", 1));
            }
            default:
                return ServerCall.json(404, Handler.object("result", 0));
        }
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static JsonObject details(MiddlewareState.Account account) {
        JsonArray plans = new JsonArray();
        for (String plan : account.plans) {
            plans.add(Handler.object("plan_name", plan));
        }
        return Handler.object("agreement_number", account.number, "agreement_type_id", account.typeId,
                "balance", account.balance, "pwd", account.password, "addendums", plans);
    }
}
