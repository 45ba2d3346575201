// Stand-in for the operator's middleware: channel packages, purchases of films, serials and
// subscriptions paid from the agreement's balance, set-top boxes of the agreement, store purchases.
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class BillingHandler extends Handler {

    private final ContentJson json;

    BillingHandler(MiddlewareState state, ContentJson json) {
        super(state);
        this.json = json;
    }

    @Override
    MockResponse handle(ServerCall call) {
        if (call.v3) {
            return null;
        }
        if (call.is("GET", "er/billing/channel_list/packages")) {
            MiddlewareState.Account account = account(call);
            JsonArray collection = new JsonArray();
            for (JsonObject pack : state.packages.values()) {
                collection.add(packageJson(account, pack));
            }
            return call.ok(Handler.object("collection", collection));
        }
        if (call.is("POST", "er/billing/activate_channel_package")) {
            MiddlewareState.Account account = account(call);
            JsonObject pack = pack(call);
            checkBox(call, account);
            if (!state.ownsPackage(account, pack.get("id").getAsLong())) {
                charge(call, account, pack.get("price").getAsDouble());
                account.packages.add(pack.get("id").getAsLong());
            }
            return call.ok();
        }
        if (call.is("POST", "er/billing/deactivate_channel_package")) {
            MiddlewareState.Account account = account(call);
            account.packages.remove(pack(call).get("id").getAsLong());
            return call.ok();
        }
        if (call.is("GET", "er/billing/devices")) {
            return call.ok(Handler.object("devices", Handler.array(account(call).billingDevices)));
        }
        if (call.is("POST", "er/billing/purchase")) {
            MiddlewareState.Account account = account(call);
            long assetId = call.requiredLong("asset_id");
            buy(call, account, assetId, true);
            return call.ok();
        }
        if (call.is("GET", "er/billing/probe_svod_purchase")) {
            MiddlewareState.Account account = account(call);
            long id = call.requiredLong("svod_id");
            return call.ok(Handler.object("status", account.subscriptions.contains(id),
                    "expiration_time", account.subscriptions.contains(id) ? MiddlewareState.now() + 30 * 86400L : 0));
        }
        if (call.is("GET", "er/billing/cancel_purchase_svod")) {
            MiddlewareState.Account account = account(call);
            long id = call.requiredLong("svod_id");
            // it is not renewed: it stays until the paid month ends
            if (account.subscriptions.contains(id)) {
                account.subscriptionEnds.putIfAbsent(id, MiddlewareState.now() + 30 * 86400L);
            }
            return call.ok();
        }
        if (call.is("GET", "billing/er/payment/check")) {
            MiddlewareState.Account account = account(call);
            double price = call.doubleParam("price", 0);
            if (price > account.balance) {
                throw call.fail("insufficient balance");
            }
            return call.ok();
        }
        if (call.is("POST", "billing/er/android/purchase")) {
            MiddlewareState.Account account = account(call);
            call.required("purchase_token");
            long assetId = call.longParam("asset_id", -1);
            if (assetId > 0) {
                buy(call, account, assetId, false);
            }
            return call.ok();
        }
        if (call.is("GET", "er/billing/purchase_svod")) {
            MiddlewareState.Account account = account(call);
            long id = call.requiredLong("svod_id");
            if (!state.subscriptions.containsKey(id)) {
                throw call.fail("missing argument", "svod_id");
            }
            buy(call, account, id, true);
            return ServerCall.json(200, Handler.object("id", id, "type", "package", "package_type", "svod",
                    "title", state.assetTitle(id), "resources", json.mwResources(id, false)));
        }
        if (call.is("GET", "er/billing/initiate_purchase")) {
            MiddlewareState.Account account = account(call);
            long assetId = call.requiredLong("asset_id");
            if (state.assetPrice(assetId) < 0) {
                throw call.fail("missing argument", "asset_id");
            }
            long txId = state.newId();
            state.pendingPurchases.put(txId, assetId);
            return call.ok(Handler.object("tx_id", txId, "vod", json.mwMovie(account, assetId)));
        }
        if (call.is("GET", "er/billing/acknowledge_purchase")) {
            MiddlewareState.Account account = account(call);
            long txId = call.requiredLong("tx_id");
            Long assetId = state.pendingPurchases.get(txId);
            if (assetId == null) {
                throw call.fail("missing argument", "tx_id");
            }
            checkPin(call, account, call.param("confirmation_code"));
            buy(call, account, assetId, true);
            state.pendingPurchases.remove(txId);
            return call.ok(Handler.object("tx_id", txId, "vod", json.mwMovie(account, assetId)));
        }
        if (call.is("GET", "er/billing/cancel_purchase")) {
            account(call);
            state.pendingPurchases.remove(call.requiredLong("tx_id"));
            return call.ok();
        }
        if (call.is("GET", "asset/catalog/latest_episodes")) {
            MiddlewareState.Account account = account(call);
            JsonObject subscription = state.subscriptions.get(call.requiredLong("svod_id"));
            JsonArray episodes = new JsonArray();
            if (subscription != null) {
                for (com.google.gson.JsonElement serial : subscription.getAsJsonArray("serials")) {
                    for (long episodeId : state.episodes.keySet()) {
                        long seasonId = state.seasonOfEpisode.get(episodeId);
                        if (state.serialOfSeason.get(seasonId) == serial.getAsLong()) {
                            episodes.add(json.mwMovie(account, episodeId));
                        }
                    }
                }
            }
            return call.ok(Handler.object("latest_episodes", episodes));
        }
        if (call.is("GET", "er/billing/payment/bindings")) {
            account(call);
            return call.ok(Handler.object("bindings", new JsonArray()));
        }
        return null;
    }

    private void buy(ServerCall call, MiddlewareState.Account account, long assetId, boolean fromBalance) {
        double price = state.assetPrice(assetId);
        if (price < 0) {
            throw call.fail("missing argument", "asset_id");
        }
        JsonObject movie = state.movies.get(assetId);
        if (movie != null && movie.has("rent") && call.longParam("offer_id", -1) == assetId + 700000) {
            // the rent offer: the film is the account's for a day
            if (!state.rents(account, assetId)) {
                if (fromBalance) {
                    charge(call, account, movie.get("rent").getAsDouble());
                }
                account.rentals.put(assetId, MiddlewareState.now() + 86400);
            }
            return;
        }
        boolean subscription = state.subscriptions.containsKey(assetId);
        if (subscription ? account.subscriptions.contains(assetId) : account.purchases.contains(assetId)) {
            return;
        }
        if (fromBalance) {
            charge(call, account, price);
        }
        if (subscription) {
            account.subscriptions.add(assetId);
        } else {
            account.purchases.add(assetId);
        }
    }

    private JsonObject pack(ServerCall call) {
        JsonObject pack = state.packages.get(call.requiredLong("package_id"));
        if (pack == null) {
            throw call.fail("missing argument", "package_id");
        }
        return pack;
    }

    private static void checkBox(ServerCall call, MiddlewareState.Account account) {
        String trName = call.param("tr_name");
        long deviceId = call.longParam("device_id", -1);
        if (trName == null && deviceId < 0) {
            return;
        }
        for (JsonObject box : account.billingDevices) {
            if (box.get("tr_name").getAsString().equals(trName) || box.get("tr_id").getAsLong() == deviceId) {
                return;
            }
        }
        throw call.fail("missing argument", trName != null ? "tr_name" : "device_id");
    }

    private JsonObject packageJson(MiddlewareState.Account account, JsonObject pack) {
        long id = pack.get("id").getAsLong();
        boolean owned = state.ownsPackage(account, id);
        JsonArray channels = new JsonArray();
        JsonArray assets = new JsonArray();
        int hd = 0;
        for (JsonObject channel : state.channels.values()) {
            if (channel.get("package").getAsLong() == id) {
                channels.add(json.mwChannel(account, channel));
                assets.add(channel.get("id").getAsLong());
                hd += channel.get("hd").getAsBoolean() ? 1 : 0;
            }
        }
        JsonObject stateJson = Handler.object("unset_state", owned ? "1" : "0",
                "unset_from", null, "date_from", owned ? "2024-01-01" : null, "date_to", null);
        JsonObject offer = Handler.object("id", id + 800000, "type", "subscription",
                "billing_params", Handler.object("service_id", pack.get("serviceId").getAsLong(),
                        "price", pack.get("price").getAsDouble(), "quality", "HD"),
                "right_params", Handler.object("duration", 30 * 86400, "inapp", 0));
        JsonArray offers = new JsonArray();
        offers.add(offer);
        return Handler.object("id", id, "title", pack.get("title").getAsString(), "type", "package",
                "package_type", "channel", "is_porno", pack.get("adult").getAsBoolean(),
                "hd_count", hd, "sd_count", channels.size() - hd, "channels", channels, "assets", assets, "offers", offers,
                "resources", json.mwResources(id, false),
                "billing_params", Handler.object("name", pack.get("title").getAsString(), "parent", "",
                        "packet_type", pack.get("price").getAsDouble() == 0 ? 1 : 2, "state", stateJson));
    }
}
