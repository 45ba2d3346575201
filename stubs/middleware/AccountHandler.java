// Stand-in for the operator's middleware: the subscriber's profile (agreement, name, balance,
// contacts), notifications, parental control, multiscreen devices and slots, catch-up and the
// "watch everywhere" services.
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class AccountHandler extends Handler {

    AccountHandler(MiddlewareState state) {
        super(state);
    }

    @Override
    MockResponse handle(ServerCall call) {
        if (call.v3) {
            return null;
        }
        if (call.matches("er/misc/**")) {
            return misc(call);
        }
        if (call.matches("er/notifications/*")) {
            return notifications(call);
        }
        if (call.matches("parental_control/**")) {
            return parental(call);
        }
        if (call.matches("er/multiscreen/**")) {
            return multiscreen(call);
        }
        if (call.matches("er/catchup/*")) {
            return catchup(call);
        }
        if (call.matches("er/watch_everywhere/*")) {
            return watchEverywhere(call);
        }
        if (call.is("GET", "er/billing/balance")) {
            return call.ok(Handler.object("balance", account(call).balance));
        }
        if (call.is("PUT", "event/bus/fcm/registration")) {
            MiddlewareState.Session session = session(call);
            state.fcmTokens.put(session.deviceId, call.required("fcm_token"));
            return call.ok();
        }
        return null;
    }

    private MockResponse misc(ServerCall call) {
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "er/misc/subscriber/agreement_number")) {
            return call.ok(Handler.object("agreement_number", account.number));
        }
        if (call.is("GET", "er/misc/subscriber/get_fio")) {
            return call.ok(Handler.object("fio", account.fio));
        }
        if (call.is("GET", "er/misc/subscriber/contacts")) {
            return call.ok(Handler.object("contacts", Handler.array(account.contacts)));
        }
        if (call.is("POST", "er/misc/subscriber/contact/phone/request_sms_code")) {
            String phone = digits(call.required("phone"));
            account.pendingPhones.put(phone, state.data.get("smsCode").getAsString());
            return call.ok();
        }
        if (call.is("POST", "er/misc/subscriber/contact/phone/add")) {
            String phone = digits(call.required("phone"));
            String code = account.pendingPhones.get(phone);
            if (code == null || !code.equals(call.param("code"))) {
                throw call.fail("er billing exception", "INVALID_CODE");
            }
            account.pendingPhones.remove(phone);
            account.contacts.add(contact(state.newId(), "mobile", phone, "confirmed"));
            return call.ok();
        }
        if (call.is("POST", "er/misc/subscriber/contact/email/add")) {
            account.contacts.add(contact(state.newId(), "email", call.required("email"), "unconfirmed"));
            return call.ok();
        }
        if (call.is("POST", "er/misc/subscriber/contact/email/confirm")) {
            JsonObject contact = findContact(call, account, call.requiredLong("contact_id"));
            if (!state.data.get("emailKey").getAsString().equals(call.param("key"))) {
                throw call.fail("er billing exception", "INVALID_CODE");
            }
            contact.addProperty("status", "confirmed");
            return call.ok();
        }
        if (call.is("POST", "er/misc/subscriber/contact/phone/remove")
                || call.is("POST", "er/misc/subscriber/contact/email/remove")) {
            account.contacts.remove(findContact(call, account, call.requiredLong("contact_id")));
            return call.ok();
        }
        return null;
    }

    private static JsonObject contact(long id, String type, String value, String status) {
        return Handler.object("id", id, "contact_type", type, "contact_value", value, "status", status);
    }

    private static JsonObject findContact(ServerCall call, MiddlewareState.Account account, long id) {
        for (JsonObject contact : account.contacts) {
            if (contact.get("id").getAsLong() == id) {
                return contact;
            }
        }
        throw call.fail("missing argument", "contact_id");
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    private MockResponse notifications(ServerCall call) {
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "er/notifications/list")) {
            JsonArray list = new JsonArray();
            int unread = 0;
            long now = MiddlewareState.now();
            for (JsonElement e : state.data.getAsJsonArray("notifications")) {
                JsonObject source = e.getAsJsonObject();
                long id = source.get("id").getAsLong();
                if (account.removedNotifications.contains(id)) {
                    continue;
                }
                int read = account.readNotifications.contains(id) ? 1 : 0;
                unread += 1 - read;
                JsonObject template = Handler.object("text", source.get("text").getAsString(),
                        "buttons", source.has("buttons") ? source.get("buttons") : new JsonArray());
                list.add(Handler.object("id", id,
                        "title", source.get("title").getAsString(),
                        "text", source.get("text").getAsString(),
                        "date", now - source.get("daysAgo").getAsLong() * 86400,
                        "expires", now + 30 * 86400L,
                        "state", read,
                        "type", source.get("popup").getAsBoolean() ? "popup" : "message",
                        "template", template));
            }
            return call.ok(Handler.object("total", list.size(), "total_new", unread, "notifications", list));
        }
        if (call.is("POST", "er/notifications/read")) {
            boolean read = call.longParam("status", 1) == 1;
            for (String id : call.params("id")) {
                if (read) {
                    account.readNotifications.add(Long.parseLong(id));
                } else {
                    account.readNotifications.remove(Long.parseLong(id));
                }
            }
            return call.ok();
        }
        if (call.is("POST", "er/notifications/remove")) {
            account.removedNotifications.add(call.requiredLong("id"));
            return call.ok();
        }
        return null;
    }

    private MockResponse parental(ServerCall call) {
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "parental_control/status")) {
            return parentalStatus(call, account);
        }
        if (call.is("GET", "parental_control/levels")) {
            return call.ok(Handler.object("levels", state.data.getAsJsonArray("parentalLevels")));
        }
        if (call.is("GET", "parental_control/pin/validate")) {
            checkPin(call, account, call.param("pin"));
            return call.ok();
        }
        if (call.is("POST", "parental_control/pin/change")) {
            checkPin(call, account, call.param("old_pin"));
            String pin = call.required("new_pin");
            if (!pin.matches("[0-9]{4}")) {
                throw call.fail("missing argument", "new_pin");
            }
            account.pin = pin;
            return call.ok();
        }
        checkPin(call, account, call.param("pin"));
        if (call.is("POST", "parental_control/status/state")) {
            account.parentalState = (int) call.requiredLong("state");
        } else if (call.is("POST", "parental_control/level/change")) {
            int level = (int) call.requiredLong("level");
            boolean known = false;
            for (JsonElement e : state.data.getAsJsonArray("parentalLevels")) {
                known |= e.getAsJsonObject().get("extid").getAsInt() == level;
            }
            if (!known) {
                throw call.fail("missing argument", "level");
            }
            account.parentalLevel = level;
        } else if (call.is("POST", "parental_control/channels")) {
            account.blockedChannels.clear();
            for (String value : call.params("channel_id")) {
                for (String id : value.split(",")) {
                    if (!id.trim().isEmpty()) {
                        account.blockedChannels.add(Long.parseLong(id.trim()));
                    }
                }
            }
        } else if (call.is("POST", "parental_control/channel/remove")) {
            account.blockedChannels.remove(call.requiredLong("channel_id"));
            return call.ok();
        } else {
            return null;
        }
        return parentalStatus(call, account);
    }

    private MockResponse parentalStatus(ServerCall call, MiddlewareState.Account account) {
        JsonArray channels = new JsonArray();
        for (long id : account.blockedChannels) {
            channels.add(id);
        }
        return call.ok(Handler.object("status", Handler.object(
                "state", account.parentalState, "level", account.parentalLevel, "channels", channels)));
    }

    private MockResponse multiscreen(ServerCall call) {
        MiddlewareState.Session session = session(call);
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "er/multiscreen/status")) {
            int occupied = account.devices.size();
            return call.ok(Handler.object("status", Handler.object(
                    "state", account.multiscreenActive ? 1 : 0,
                    "is_bound", account.device(session.deviceId) != null,
                    "max_slot_count", account.maxSlots,
                    "slot_count", account.slots,
                    "occupied_slot_count", occupied,
                    "free_slot_count", Math.max(account.slots - occupied, 0))));
        }
        if (call.is("GET", "er/multiscreen/devices")) {
            return call.ok(Handler.object("devices", Handler.array(account.devices)));
        }
        if (call.is("GET", "er/multiscreen/device/id")) {
            JsonObject device = account.device(session.deviceId);
            return call.ok(Handler.object("device_id", device == null ? 0 : device.get("id").getAsLong()));
        }
        if (call.is("POST", "er/multiscreen/activate")) {
            if (!account.multiscreenActive) {
                charge(call, account, state.data.getAsJsonObject("prices").get("multiscreen").getAsDouble());
                account.multiscreenActive = true;
            }
            return call.ok();
        }
        if (call.is("POST", "er/multiscreen/device/bind")) {
            if (!account.multiscreenActive) {
                throw call.fail("no entitlement", "multiscreen is not active");
            }
            if (account.device(session.deviceId) == null) {
                if (account.devices.size() >= account.slots) {
                    throw call.fail("no slots available");
                }
                String title = call.param("title");
                account.devices.add(Handler.object("id", state.newId(), "extid", session.deviceId,
                        "platform", session.platform, "title", title == null || title.isEmpty() ? null : title,
                        "is_stb", false, "is_tv", false, "is_unbindable", false));
            }
            return call.ok();
        }
        if (call.is("POST", "er/multiscreen/device/unbind")) {
            account.devices.remove(device(call, account, call.requiredLong("device_id")));
            return call.ok();
        }
        if (call.is("POST", "er/multiscreen/device/rename")) {
            device(call, account, call.requiredLong("device_id")).addProperty("title", call.required("title"));
            return call.ok();
        }
        if (call.is("POST", "er/multiscreen/device/update")) {
            String extid = call.required("extid");
            JsonObject device = account.device(session.deviceId);
            if (device != null) {
                device.addProperty("extid", extid);
            }
            session.deviceId = extid;
            return call.ok();
        }
        if (call.is("POST", "er/multiscreen/slot/add")) {
            if (account.slots >= account.maxSlots) {
                throw call.fail("no slots available");
            }
            charge(call, account, state.data.getAsJsonObject("prices").get("slot").getAsDouble());
            account.slots++;
            return call.ok();
        }
        return null;
    }

    private static JsonObject device(ServerCall call, MiddlewareState.Account account, long id) {
        for (JsonObject device : account.devices) {
            if (device.get("id").getAsLong() == id) {
                return device;
            }
        }
        throw call.fail("missing argument", "device_id");
    }

    private MockResponse catchup(ServerCall call) {
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "er/catchup/status")) {
            return call.ok(Handler.object("status", Handler.object(
                    "state", account.catchupActive ? 1 : 0,
                    "date_from", account.catchupActive ? account.catchupFrom : -1,
                    "date_to", -1,
                    "partner_id", 0)));
        }
        if (call.is("POST", "er/catchup/activate")) {
            if (!account.catchupActive) {
                charge(call, account, state.data.getAsJsonObject("prices").get("catchup").getAsDouble());
                account.catchupActive = true;
                account.catchupFrom = MiddlewareState.now();
            }
            return call.ok();
        }
        if (call.is("POST", "er/catchup/deactivate")) {
            account.catchupActive = false;
            return call.ok();
        }
        return null;
    }

    private MockResponse watchEverywhere(ServerCall call) {
        MiddlewareState.Account account = account(call);
        if (call.is("GET", "er/watch_everywhere/status")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.data.getAsJsonArray("watchEverywhereServices")) {
                JsonObject service = e.getAsJsonObject().deepCopy();
                boolean on = service.get("service_id").getAsInt() == account.watchEverywhereService;
                service.addProperty("status", on ? 1 : 0);
                if (on) {
                    // the agreement's slots are those of its service
                    service.addProperty("max_slot_count", account.slots);
                }
                service.addProperty("occupied_slot_count", account.devices.size());
                service.addProperty("date_from", on ? MiddlewareState.now() - 86400 : 0);
                service.addProperty("date_to", on ? MiddlewareState.now() + 365 * 86400L : 0);
                list.add(service);
            }
            return call.ok(Handler.object("status", list));
        }
        if (call.is("POST", "er/watch_everywhere/activate")) {
            int serviceId = (int) call.requiredLong("service_id");
            for (JsonElement e : state.data.getAsJsonArray("watchEverywhereServices")) {
                JsonObject service = e.getAsJsonObject();
                if (service.get("service_id").getAsInt() == serviceId) {
                    if (account.watchEverywhereService != serviceId) {
                        charge(call, account, service.get("price").getAsDouble());
                        account.watchEverywhereService = serviceId;
                        account.multiscreenActive = true;
                        account.slots = Math.max(account.slots, Math.min(service.get("max_slot_count").getAsInt(), account.maxSlots));
                    }
                    return call.ok();
                }
            }
            throw call.fail("missing argument", "service_id");
        }
        return null;
    }
}
