// Stand-in for the operator's middleware: base of its endpoint families, with the token checks
// the real server makes (X-Auth-Token must be a token it issued, not expired; subscriber calls
// need a token issued after a login).
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

abstract class Handler {

    final MiddlewareState state;

    Handler(MiddlewareState state) {
        this.state = state;
    }

    /** The answer to the call, or null when the call is not one of this family's. */
    abstract MockResponse handle(ServerCall call);

    MiddlewareState.Session session(ServerCall call) {
        String token = call.header("X-Auth-Token");
        if (token == null || token.isEmpty()) {
            throw call.fail("token missing");
        }
        MiddlewareState.Session session = state.verify(token);
        if (session == null) {
            throw call.fail("invalid token");
        }
        if (session.expires < MiddlewareState.now()) {
            throw call.fail("token expired");
        }
        return session;
    }

    /** The subscriber of the call's token; a device token gets "no entitlement". */
    MiddlewareState.Account account(ServerCall call) {
        MiddlewareState.Session session = session(call);
        if (session.account == null) {
            throw call.fail("no entitlement", "subscriber required");
        }
        return session.account;
    }

    /** The subscriber when the token belongs to one, else null (device scope). */
    MiddlewareState.Account optionalAccount(ServerCall call) {
        return session(call).account;
    }

    void charge(ServerCall call, MiddlewareState.Account account, double price) {
        if (price > 0 && account.balance < price) {
            throw call.fail("insufficient balance");
        }
        account.balance -= Math.max(price, 0);
    }

    void checkPin(ServerCall call, MiddlewareState.Account account, String pin) {
        if (pin == null || !pin.equals(account.pin)) {
            throw call.fail("invalid pin");
        }
    }

    static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value == null) {
                continue;
            }
            if (value instanceof com.google.gson.JsonElement) {
                object.add(key, (com.google.gson.JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    static JsonArray array(Iterable<? extends com.google.gson.JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (com.google.gson.JsonElement element : elements) {
            array.add(element);
        }
        return array;
    }
}
