// Stand-in for the operator's middleware: the older middleware's content calls (channels, the
// schedule, stream addresses with their entitlement checks, playback positions, favourites,
// custom channel lists, sharing) and the device event log.
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

final class ContentHandler extends Handler {

    private final ContentJson json;

    ContentHandler(MiddlewareState state, ContentJson json) {
        super(state);
        this.json = json;
    }

    @Override
    MockResponse handle(ServerCall call) {
        if (call.v3) {
            return null;
        }
        if (call.is("GET", "channel_list/multiscreen")
                || call.is("GET", "collection/platform.vod.asset/query/dimension/type/eq/channel/dimension/is_epg_available/eq/1")) {
            MiddlewareState.Account account = optionalAccount(call);
            JsonArray collection = new JsonArray();
            for (JsonObject channel : state.channels.values()) {
                collection.add(json.mwChannel(account, channel));
            }
            return call.ok(Handler.object("collection", collection));
        }
        if (call.is("GET", "epg/get_schedule")) {
            return schedule(call);
        }
        if (call.is("GET", "epg/get_schedule_item")) {
            session(call);
            MiddlewareState.Programme p = state.programmes.get(call.requiredLong("id"));
            if (p == null) {
                throw call.fail("missing argument", "id");
            }
            return call.ok(Handler.object("schedule_item", json.mwProgramme(p)));
        }
        if (call.matches("collection/epg.schedule/**")) {
            return scheduleCollection(call);
        }
        if (call.is("GET", "catchup/stream/by_lcn")) {
            return liveStream(call);
        }
        if (call.is("GET", "catchup/stream")) {
            return catchupStream(call);
        }
        if (call.is("GET", "resource/get_url/*/*")) {
            return vodStream(call);
        }
        if (call.is("GET", "asset/video/offset")) {
            MiddlewareState.Account account = account(call);
            JsonArray collection = new JsonArray();
            for (String id : call.queryAll("task_id")) {
                long taskId = Long.parseLong(id);
                long offset = account.offsets.containsKey(taskId) ? account.offsets.get(taskId) : 0;
                collection.add(Handler.object("task_id", taskId, "offset", offset));
            }
            return call.ok(Handler.object("collection", collection));
        }
        if (call.is("PUT", "asset/video/offset")) {
            account(call).offsets.put(call.requiredLong("task_id"), call.requiredLong("offset"));
            return call.ok();
        }
        if (call.matches("collection/platform.vod.asset/query/dimension/id/*/*")) {
            return assets(call);
        }
        if (call.matches("collection/platform.vod.asset/query/dimension/package_id/eq/**")) {
            return compilationAssets(call);
        }
        if (call.matches("collection/platform.vod.asset/query/dimension/package_type/eq/svod")) {
            MiddlewareState.Account account = optionalAccount(call);
            JsonArray collection = new JsonArray();
            for (long id : state.subscriptions.keySet()) {
                collection.add(Handler.object("id", id, "type", "package", "package_type", "svod",
                        "title", state.assetTitle(id), "description", state.subscriptions.get(id).get("description").getAsString(),
                        "resources", json.mwResources(id, false), "isAdult", false,
                        "is_gift", account != null && account.subscriptions.contains(id) ? 1 : 0));
            }
            return call.ok(Handler.object("collection", collection));
        }
        if (call.is("GET", "asset/related/query") || call.is("GET", "epg/get_related_assets")) {
            MiddlewareState.Account account = optionalAccount(call);
            long exclude = call.longParam("asset_id", -1);
            JsonArray related = new JsonArray();
            for (long id : state.movies.keySet()) {
                if (id != exclude) {
                    related.add(json.mwMovie(account, id));
                }
            }
            return call.ok(Handler.object("related", related));
        }
        if (call.matches("favorite/**")) {
            return favourites(call);
        }
        if (call.segments.length > 1 && call.matches("channel_list/**")) {
            return channelLists(call);
        }
        if (call.is("GET", "share/*")) {
            MiddlewareState.Account account = account(call);
            long deviceId = call.requiredLong("device_id");
            for (JsonObject device : account.devices) {
                if (device.get("id").getAsLong() == deviceId) {
                    return call.ok();
                }
            }
            throw call.fail("missing argument", "device_id");
        }
        if (call.is("POST", "logging/device/events")) {
            session(call);
            state.loggedEvents.add(call.required("events"));
            return call.ok();
        }
        if (call.is("GET", "resource/get_origin_list")) {
            session(call);
            JsonArray origins = new JsonArray();
            origins.add(Handler.object("id", 1, "url", state.baseUrl + "/content", "resource_groups", new JsonArray()));
            return call.ok(Handler.object("origins", origins));
        }
        if (call.is("POST", "er/drm/device/id")) {
            session(call);
            call.required("device_id");
            return call.ok();
        }
        return null;
    }

    private MockResponse schedule(ServerCall call) {
        session(call);
        long from = call.requiredLong("start_from");
        long to = call.requiredLong("start_to");
        JsonArray channels = new JsonArray();
        for (JsonObject channel : state.channels.values()) {
            JsonArray items = new JsonArray();
            for (MiddlewareState.Programme p : state.schedule.get(channel.get("id").getAsLong())) {
                if (p.start + p.duration > from && p.start <= to) {
                    items.add(json.mwProgramme(p));
                }
            }
            channels.add(Handler.object("id", channel.get("id").getAsLong(), "title", channel.get("title").getAsString(),
                    "extid", "epg" + channel.get("epg").getAsLong(), "epg_channel_id", channel.get("epg").getAsLong(),
                    "schedule", items));
        }
        return call.ok(Handler.object("channels", channels));
    }

    /** ".../span/{from},{to}/dimension/channel_id/in/{ids}/enum/{offset},{count}" */
    private MockResponse scheduleCollection(ServerCall call) {
        session(call);
        long from = 0;
        long to = Long.MAX_VALUE;
        List<Long> channelIds = new ArrayList<>();
        int offset = 0;
        int count = Integer.MAX_VALUE;
        for (int i = 0; i + 1 < call.segments.length; i++) {
            String next = call.segments[i + 1];
            if (call.segments[i].equals("span")) {
                String[] bounds = next.split(",");
                from = Long.parseLong(bounds[0]);
                to = Long.parseLong(bounds[1]);
            } else if (call.segments[i].equals("in")) {
                for (String id : next.split(",")) {
                    channelIds.add(Long.parseLong(id.trim()));
                }
            } else if (call.segments[i].equals("enum")) {
                String[] page = next.split(",");
                offset = Integer.parseInt(page[0]);
                count = Integer.parseInt(page[1]);
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (List<MiddlewareState.Programme> list : state.schedule.values()) {
            for (MiddlewareState.Programme p : list) {
                boolean wanted = channelIds.isEmpty() || channelIds.contains(p.epgChannelId);
                if (wanted && p.start >= from && p.start <= to) {
                    items.add(json.mwProgramme(p));
                }
            }
        }
        List<JsonObject> page = items.subList(Math.min(offset, items.size()), (int) Math.min((long) offset + count, items.size()));
        return call.ok(Handler.object("collection", Handler.array(page)));
    }

    private void checkMultiscreen(ServerCall call, MiddlewareState.Account account) {
        if (!account.multiscreenActive) {
            throw call.fail("no entitlement", "multiscreen is not active");
        }
        if (account.device(session(call).deviceId) == null) {
            throw call.fail("no entitlement", "device not bound");
        }
    }

    private MockResponse liveStream(ServerCall call) {
        MiddlewareState.Account account = account(call);
        JsonObject channel = state.channelByLcn(call.requiredLong("lcn"));
        if (channel == null) {
            throw call.fail("missing argument", "lcn");
        }
        checkMultiscreen(call, account);
        if (!state.canWatchChannel(account, channel)) {
            throw call.fail("no entitlement", "package is not purchased");
        }
        return call.ok(Handler.object("url", state.baseUrl + "/stream/" + channel.get("id").getAsLong() + "/index.m3u8"));
    }

    private MockResponse catchupStream(ServerCall call) {
        MiddlewareState.Account account = account(call);
        MiddlewareState.Programme p = state.programmes.get(call.requiredLong("epg_schedule_item_id"));
        if (p == null) {
            throw call.fail("missing argument", "epg_schedule_item_id");
        }
        checkMultiscreen(call, account);
        JsonObject channel = state.channels.get(p.channelId);
        if (!state.canWatchChannel(account, channel)) {
            throw call.fail("no entitlement", "package is not purchased");
        }
        if (!account.catchupActive) {
            throw call.fail("no entitlement", "catchup is not active");
        }
        if (!channel.get("catchup").getAsBoolean() || p.start > MiddlewareState.now()) {
            throw call.fail("no entitlement", "no catchup for this programme");
        }
        return call.ok(Handler.object("url", state.baseUrl + "/stream/" + p.channelId + "/catchup/" + p.id + ".m3u8"));
    }

    private MockResponse vodStream(ServerCall call) {
        long assetId = Long.parseLong(call.segment(2));
        long resourceId = Long.parseLong(call.segment(3));
        boolean trailer = resourceId == assetId * 10 + 5;
        // a trailer is public; the film itself is for a subscriber who may watch it
        if (!trailer) {
            MiddlewareState.Account account = account(call);
            checkMultiscreen(call, account);
            JsonObject channel = state.channels.get(assetId);
            if (channel != null ? !state.canWatchChannel(account, channel) : !state.canWatch(account, assetId)) {
                throw call.fail("no entitlement", "content is not purchased");
            }
        }
        return call.ok(Handler.object("url", state.baseUrl + "/stream/" + assetId + "/" + resourceId + ".m3u8"));
    }

    private MockResponse assets(ServerCall call) {
        MiddlewareState.Account account = optionalAccount(call);
        JsonArray collection = new JsonArray();
        for (String id : call.segment(6).split(",")) {
            long assetId = Long.parseLong(id.trim());
            JsonObject channel = state.channels.get(assetId);
            JsonObject asset = channel != null ? json.mwChannel(account, channel) : json.mwMovie(account, assetId);
            if (asset != null) {
                collection.add(asset);
            }
        }
        return call.ok(Handler.object("collection", collection));
    }

    /** ".../package_id/eq/{id}" and ".../package_id/eq/{id}/enum/{offset},{limit}" */
    private MockResponse compilationAssets(ServerCall call) {
        MiddlewareState.Account account = optionalAccount(call);
        long id = Long.parseLong(call.segment(6));
        JsonObject subscription = state.subscriptions.get(id);
        List<JsonObject> assets = new ArrayList<>();
        if (subscription != null) {
            for (com.google.gson.JsonElement movie : subscription.getAsJsonArray("movies")) {
                assets.add(json.mwMovie(account, movie.getAsLong()));
            }
        }
        int from = 0;
        int to = assets.size();
        if (call.segment(7).equals("enum")) {
            String[] page = call.segment(8).split(",");
            from = Math.min(Integer.parseInt(page[0]), to);
            to = Math.min(from + Integer.parseInt(page[1]), to);
        }
        return call.ok(Handler.object("collection", Handler.array(assets.subList(from, to))));
    }

    private MockResponse favourites(ServerCall call) {
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "favorite/assets")) {
            JsonArray favorites = new JsonArray();
            for (String reference : account.favorites) {
                String[] parts = reference.split(":");
                long id = Long.parseLong(parts[1]);
                JsonObject asset = parts[0].equals("channel") ? json.mwChannel(account, state.channels.get(id)) : json.mwMovie(account, id);
                if (asset != null) {
                    favorites.add(asset);
                }
            }
            return call.ok(Handler.object("favorites", favorites));
        }
        if (call.is("POST", "favorite/add/asset/*") || call.is("POST", "favorite/remove/asset/*")) {
            long id = Long.parseLong(call.segment(3));
            String reference = (state.channels.containsKey(id) ? "channel:" : state.serials.containsKey(id) ? "serial:" : "movie:") + id;
            if (call.segment(1).equals("add")) {
                account.favorites.add(reference);
            } else {
                account.favorites.remove(reference);
            }
            return call.ok();
        }
        return null;
    }

    private MockResponse channelLists(ServerCall call) {
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "channel_list/lists")) {
            JsonArray lists = new JsonArray();
            for (JsonObject list : account.channelLists.values()) {
                lists.add(list);
            }
            return call.ok(Handler.object("channel_lists", lists, "package_lists", new JsonArray()));
        }
        if (call.is("POST", "channel_list/list/create")) {
            long id = state.newId();
            account.channelLists.put(id, channelList(id, call.required("name"), call.param("channel_ids")));
            return call.ok(Handler.object("id", id));
        }
        if (call.is("POST", "channel_list/list/edit")) {
            long id = call.requiredLong("id");
            if (!account.channelLists.containsKey(id)) {
                throw call.fail("missing argument", "id");
            }
            account.channelLists.put(id, channelList(id, call.required("name"), call.param("channel_ids")));
            return call.ok();
        }
        if (call.is("POST", "channel_list/list/remove")) {
            account.channelLists.remove(call.requiredLong("id"));
            return call.ok();
        }
        return null;
    }

    private static JsonObject channelList(long id, String name, String channelIds) {
        JsonArray channels = new JsonArray();
        if (channelIds != null) {
            for (String part : channelIds.replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!part.isEmpty()) {
                    channels.add(Long.parseLong(part));
                }
            }
        }
        return Handler.object("id", id, "name", name, "channels", channels);
    }
}
