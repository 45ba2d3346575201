// Stand-in for the operator's middleware: calls only the older screens make through Volley
// (token refresh, programme reminders, network recordings, GCM subscription, device binding).
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class LegacyHandler extends Handler {

    private final ContentJson json;

    LegacyHandler(MiddlewareState state, ContentJson json) {
        super(state);
        this.json = json;
    }

    @Override
    MockResponse handle(ServerCall call) {
        if (call.v3) {
            return null;
        }
        if (call.matches("token/refresh")) {
            MiddlewareState.Session old = session(call);
            MiddlewareState.Session session = state.issueToken(old.deviceId, old.account, old.platform);
            return call.ok(Handler.object("token", session.token, "expires", session.expires));
        }
        if (call.matches("epg/notifications")) {
            MiddlewareState.Account account = account(call);
            JsonArray list = new JsonArray();
            for (long id : account.reminders) {
                MiddlewareState.Programme p = state.programmes.get(id);
                JsonObject item = json.mwProgramme(p);
                item.addProperty("epg_channel_id", p.epgChannelId);
                item.addProperty("channel_id", p.channelId);
                list.add(item);
            }
            return call.ok(Handler.object("notifications", list));
        }
        if (call.matches("epg/notification/add") || call.matches("epg/notification/remove")) {
            MiddlewareState.Account account = account(call);
            boolean add = call.segment(2).equals("add");
            long id = call.requiredLong(add ? "schedule_item_id" : "id");
            if (!state.programmes.containsKey(id)) {
                throw call.fail("missing argument", add ? "schedule_item_id" : "id");
            }
            if (add) {
                account.reminders.add(id);
            } else {
                account.reminders.remove(id);
            }
            return call.ok();
        }
        if (call.matches("rdvr/**")) {
            return recordings(call, account(call));
        }
        if (call.matches("event/bus/gcm/subscribe") || call.matches("event/bus/gcm/unsubscribe")) {
            MiddlewareState.Session session = session(call);
            if (call.segment(3).equals("subscribe")) {
                state.fcmTokens.put(session.deviceId, call.required("gcm_registration_id"));
            } else {
                state.fcmTokens.remove(session.deviceId);
            }
            return call.ok();
        }
        if (call.matches("settings/bind")) {
            MiddlewareState.Session session = state.verify(call.required("token"));
            if (session == null || session.account == null) {
                throw call.fail("invalid token");
            }
            return call.ok();
        }
        return null;
    }

    private MockResponse recordings(ServerCall call, MiddlewareState.Account account) {
        if (call.matches("rdvr/schedule") && call.method.equals("GET")) {
            return call.ok(Handler.object("schedule", Handler.array(account.recordings.values())));
        }
        if (call.matches("rdvr/schedule/*")) {
            JsonObject recording = account.recordings.get(Long.parseLong(call.segment(2)));
            if (recording == null) {
                throw call.fail("missing argument", "id");
            }
            return call.ok(Handler.object("recording", recording));
        }
        if (call.matches("rdvr/schedule")) {
            MiddlewareState.Programme p = state.programmes.get(call.requiredLong("epg_schedule_item_id"));
            if (p == null) {
                throw call.fail("missing argument", "epg_schedule_item_id");
            }
            if (!state.canWatchChannel(account, state.channels.get(p.channelId))) {
                throw call.fail("no entitlement", "package is not purchased");
            }
            long deviceId = call.requiredLong("device_id");
            if (account.devices.stream().noneMatch(d -> d.get("id").getAsLong() == deviceId
                    && d.has("is_dvr_capable") && d.get("is_dvr_capable").getAsBoolean())) {
                throw call.fail("invalid rdvr request", "device is not dvr capable");
            }
            // a device records one programme at a time: an overlapping recording is the conflict
            for (JsonObject other : account.recordings.values()) {
                if (other.get("device_id").getAsLong() == deviceId && other.get("start_time").getAsLong() < p.start + p.duration
                        && p.start < other.get("end_time").getAsLong()) {
                    ServerCall.Failure conflict = call.fail("invalid rdvr request", "schedule conflict");
                    conflict.recordingId = other.get("id").getAsLong();
                    throw conflict;
                }
            }
            long id = state.newId();
            long now = MiddlewareState.now();
            account.recordings.put(id, Handler.object("id", id, "channel_id", p.channelId,
                    "epg_channel_id", p.epgChannelId, "epg_program_id", p.programId, "epg_schedule_item_id", p.id,
                    "lcn", state.channels.get(p.channelId).get("lcn").getAsLong(), "title", p.title,
                    "description", p.title, "start_time", p.start, "end_time", p.start + p.duration,
                    "duration", p.duration, "schedule_time", p.start, "create_time", now, "last_update_time", now,
                    "state", p.start + p.duration < now ? 2 : 0, "operation", 0,
                    "subscriber_id", Long.parseLong(account.number), "device_id", deviceId));
            return call.ok(Handler.object("recording_id", id));
        }
        if (call.matches("rdvr/cancel")) {
            if (account.recordings.remove(call.requiredLong("recording_id")) == null) {
                throw call.fail("missing argument", "recording_id");
            }
            return call.ok();
        }
        return null;
    }
}
