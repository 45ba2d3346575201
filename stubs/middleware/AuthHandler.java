// Stand-in for the operator's middleware: regions, device and subscriber tokens (SSO login with
// agreement number, password and region), password recovery.
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

final class AuthHandler extends Handler {

    AuthHandler(MiddlewareState state) {
        super(state);
    }

    @Override
    MockResponse handle(ServerCall call) {
        if (call.v3) {
            return null;
        }
        if (call.is("GET", "token/device")) {
            return deviceToken(call);
        }
        if (call.is("POST", "er/ssoauth/auth")) {
            return ssoKey(call);
        }
        if (call.is("GET", "token/subscriber_device/by_sso")) {
            return userToken(call);
        }
        if (call.is("GET", "er/misc/domains")) {
            session(call);
            return call.ok(Handler.object("domains", regions()));
        }
        if (call.is("GET", "er/ssoauth/recovery/contacts")) {
            return recoveryContacts(call);
        }
        if (call.is("POST", "er/ssoauth/recovery/send")) {
            return recoverySend(call);
        }
        return null;
    }

    private JsonArray regions() {
        JsonArray regions = new JsonArray();
        for (JsonElement e : state.data.getAsJsonArray("regions")) {
            JsonObject region = e.getAsJsonObject().deepCopy();
            region.addProperty("discovery", state.baseUrl);
            regions.add(region);
        }
        return regions;
    }

    private MockResponse deviceToken(ServerCall call) {
        String clientId = call.required("client_id");
        String deviceId = call.required("device_id");
        call.required("timestamp");
        String platform = clientId.replaceFirst("^er_", "").replaceFirst("_device$", "");
        MiddlewareState.Session session = state.issueToken(deviceId, null, platform);
        return call.ok(Handler.object("token", session.token, "expires", session.expires));
    }

    private MockResponse ssoKey(ServerCall call) {
        session(call);
        String login = call.required("username");
        String password = call.param("password");
        String region = call.param("region");
        MiddlewareState.Account account = state.accounts.get(login.trim());
        if (account == null || password == null || !password.equals(account.password)
                || region == null || !region.equals(account.region)) {
            throw call.fail("invalid credentials");
        }
        return call.ok(Handler.object("sso", state.newSsoKey(account), "timestamp", MiddlewareState.now()));
    }

    private MockResponse userToken(ServerCall call) {
        MiddlewareState.Session device = session(call);
        String key = call.required("sso_key");
        String number = state.ssoKeys.remove(key);
        if (number == null) {
            throw call.fail("invalid credentials");
        }
        MiddlewareState.Account account = state.accounts.get(number);
        MiddlewareState.Session session = state.issueToken(device.deviceId, account, device.platform);
        return call.ok(Handler.object("token", session.token, "expires", session.expires));
    }

    private MockResponse recoveryContacts(ServerCall call) {
        session(call);
        MiddlewareState.Account account = recoveryAccount(call, call.required("client_contact"), call.param("region"));
        JsonArray contacts = new JsonArray();
        for (JsonObject contact : account.contacts) {
            if (!"confirmed".equals(contact.get("status").getAsString())) {
                continue;
            }
            boolean phone = "mobile".equals(contact.get("contact_type").getAsString());
            contacts.add(Handler.object(
                    "contact_id", contact.get("id").getAsLong(),
                    "agreement_id", Long.parseLong(account.number),
                    "agreement_number", Long.parseLong(account.number),
                    "contact_type", phone ? 2 : 1,
                    "row_text", mask(contact.get("contact_value").getAsString(), phone)));
        }
        return call.ok(Handler.object("contacts", contacts));
    }

    private MockResponse recoverySend(ServerCall call) {
        session(call);
        MiddlewareState.Account account = recoveryAccount(call, call.required("agreement_id"), call.param("region"));
        long contactId = call.requiredLong("contact_id");
        for (JsonObject contact : account.contacts) {
            if (contact.get("id").getAsLong() == contactId) {
                state.recoveryMessages.add(contact.get("contact_value").getAsString() + ": " + account.password);
                return call.ok();
            }
        }
        throw call.fail("missing argument", "contact_id");
    }

    private MiddlewareState.Account recoveryAccount(ServerCall call, String login, String region) {
        MiddlewareState.Account account = state.accounts.get(login.trim());
        if (account == null || region != null && !region.isEmpty() && !region.equals(account.region)) {
            throw call.fail("invalid credentials");
        }
        return account;
    }

    private static String mask(String value, boolean phone) {
        if (phone) {
            return value.length() > 4 ? "+" + value.charAt(0) + " *** ***-" + value.substring(value.length() - 4) : value;
        }
        int at = value.indexOf('@');
        return at > 1 ? value.charAt(0) + "***" + value.substring(at) : value;
    }
}
