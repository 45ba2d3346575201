// Stand-in for the operator's middleware: its data (read from middleware-data.json) and what it
// keeps in memory while it runs (sessions and tokens, balances, purchases, favourites, devices,
// contacts, parental settings, read notifications).
package middleware;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class MiddlewareState {

    static final String DATA_RESOURCE = "/middleware/middleware-data.json";

    final JsonObject data;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<Long, JsonObject> channels = new LinkedHashMap<>();
    final Map<Long, JsonObject> movies = new LinkedHashMap<>();
    final Map<Long, JsonObject> serials = new LinkedHashMap<>();
    final Map<Long, JsonObject> seasons = new LinkedHashMap<>();
    final Map<Long, JsonObject> episodes = new LinkedHashMap<>();
    final Map<Long, Long> seasonOfEpisode = new HashMap<>();
    final Map<Long, Long> serialOfSeason = new HashMap<>();
    final Map<Long, JsonObject> packages = new LinkedHashMap<>();
    final Map<Long, JsonObject> subscriptions = new LinkedHashMap<>();
    final Map<String, Long> personIds = new LinkedHashMap<>();
    final Map<Long, List<Programme>> schedule = new LinkedHashMap<>();
    final Map<Long, Programme> programmes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> ssoKeys = new HashMap<>();
    final List<String> loggedEvents = new ArrayList<>();
    final List<JsonElement> recommendationEvents = new ArrayList<>();
    final List<String> recoveryMessages = new ArrayList<>();
    final Map<String, String> fcmTokens = new HashMap<>();
    final Map<Long, Long> pendingPurchases = new HashMap<>();
    String baseUrl = "";
    private final byte[] signingKey = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    MiddlewareState(JsonObject data) {
        this.data = data;
        random.nextBytes(signingKey);
        for (JsonElement e : data.getAsJsonArray("agreements")) {
            Account account = new Gson().fromJson(e, Account.class);
            if (account.catchupActive) {
                account.catchupFrom = now() - 30 * 86400L;
            }
            accounts.put(account.number, account);
        }
        for (JsonElement e : data.getAsJsonArray("channels")) {
            channels.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject movie = e.getAsJsonObject();
            movies.put(movie.get("id").getAsLong(), movie);
            for (JsonElement person : movie.getAsJsonArray("persons")) {
                String name = person.getAsJsonArray().get(0).getAsString();
                if (!personIds.containsKey(name)) {
                    personIds.put(name, 401L + personIds.size());
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("serials")) {
            JsonObject serial = e.getAsJsonObject();
            long serialId = serial.get("id").getAsLong();
            serials.put(serialId, serial);
            for (JsonElement s : serial.getAsJsonArray("seasons")) {
                JsonObject season = s.getAsJsonObject();
                long seasonId = season.get("id").getAsLong();
                seasons.put(seasonId, season);
                serialOfSeason.put(seasonId, serialId);
                for (JsonElement ep : season.getAsJsonArray("episodes")) {
                    long episodeId = ep.getAsJsonObject().get("id").getAsLong();
                    episodes.put(episodeId, ep.getAsJsonObject());
                    seasonOfEpisode.put(episodeId, seasonId);
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("packages")) {
            packages.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("subscriptions")) {
            subscriptions.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        buildSchedule();
    }

    static MiddlewareState load() {
        try (InputStream in = MiddlewareState.class.getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("data file not on the class path: " + DATA_RESOURCE);
            }
            JsonObject data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new MiddlewareState(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized long newId() {
        return ++nextId;
    }

    /** Programmes of every channel from three days back to four days ahead, from the day's start. */
    private void buildSchedule() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long from = day.getTimeInMillis() / 1000 - 3 * 86400L;
        long to = from + 7 * 86400L;
        for (JsonObject channel : channels.values()) {
            long epgId = channel.get("epg").getAsLong();
            JsonArray titles = channel.getAsJsonArray("programs");
            List<Programme> list = new ArrayList<>();
            long start = from;
            int index = 0;
            while (start < to) {
                JsonArray entry = titles.get(index % titles.size()).getAsJsonArray();
                Programme p = new Programme();
                p.id = epgId * 100000 + index + 1;
                p.programId = epgId * 1000 + index % titles.size() + 1;
                p.channelId = channel.get("id").getAsLong();
                p.epgChannelId = epgId;
                p.title = entry.get(0).getAsString();
                p.start = start;
                p.duration = entry.get(1).getAsLong() * 60;
                list.add(p);
                programmes.put(p.id, p);
                start += p.duration;
                index++;
            }
            schedule.put(channel.get("id").getAsLong(), list);
        }
    }

    Programme currentProgramme(long channelId, long at) {
        for (Programme p : schedule.get(channelId)) {
            if (p.start <= at && at < p.start + p.duration) {
                return p;
            }
        }
        return null;
    }

    JsonObject channelByEpgId(long epgId) {
        for (JsonObject channel : channels.values()) {
            if (channel.get("epg").getAsLong() == epgId) {
                return channel;
            }
        }
        return null;
    }

    JsonObject channelByLcn(long lcn) {
        for (JsonObject channel : channels.values()) {
            if (channel.get("lcn").getAsLong() == lcn) {
                return channel;
            }
        }
        return null;
    }

    JsonObject region(String extid) {
        for (JsonElement e : data.getAsJsonArray("regions")) {
            if (e.getAsJsonObject().get("extid").getAsString().equals(extid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price of a movie, serial, season (its serial's price) or subscription; -1 if none. */
    double assetPrice(long id) {
        if (movies.containsKey(id)) {
            return movies.get(id).get("price").getAsDouble();
        }
        if (serials.containsKey(id)) {
            return serials.get(id).get("price").getAsDouble();
        }
        if (seasons.containsKey(id)) {
            return serials.get(serialOfSeason.get(id)).get("price").getAsDouble();
        }
        if (subscriptions.containsKey(id)) {
            return subscriptions.get(id).get("price").getAsDouble();
        }
        return -1;
    }

    String assetTitle(long id) {
        JsonObject asset = movies.containsKey(id) ? movies.get(id)
                : serials.containsKey(id) ? serials.get(id)
                : subscriptions.containsKey(id) ? subscriptions.get(id)
                : packages.get(id);
        return asset == null ? "" : asset.get("title").getAsString();
    }

    /** Whether the account may play a movie, episode, season or serial. */
    boolean canWatch(Account account, long id) {
        if (movies.containsKey(id)) {
            if (movies.get(id).get("price").getAsDouble() == 0 || account != null && account.purchases.contains(id) || rents(account, id)) {
                return true;
            }
            return account != null && inSubscription(account, "movies", id);
        }
        long seasonId = seasonOfEpisode.containsKey(id) ? seasonOfEpisode.get(id) : id;
        Long serialId = serialOfSeason.get(seasonId);
        if (serialId == null && serials.containsKey(id)) {
            serialId = id;
        }
        if (serialId == null || account == null) {
            return false;
        }
        return account.purchases.contains(serialId) || account.purchases.contains(seasonId)
                || inSubscription(account, "serials", serialId);
    }

    /** Whether the account's rent of the movie runs. */
    boolean rents(Account account, long id) {
        return account != null && account.rentals.getOrDefault(id, 0L) > now();
    }

    private boolean inSubscription(Account account, String field, long id) {
        for (long subscriptionId : account.subscriptions) {
            JsonObject subscription = subscriptions.get(subscriptionId);
            if (subscription != null) {
                for (JsonElement e : subscription.getAsJsonArray(field)) {
                    if (e.getAsLong() == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    boolean ownsPackage(Account account, long packageId) {
        JsonObject pack = packages.get(packageId);
        return pack != null && (pack.get("price").getAsDouble() == 0 && account != null
                || account != null && account.packages.contains(packageId));
    }

    boolean canWatchChannel(Account account, JsonObject channel) {
        return ownsPackage(account, channel.get("package").getAsLong());
    }

    /** Issues a token in the shape the app decodes: Base64 of {"data": "<json>", "signature": ...}. */
    synchronized Session issueToken(String deviceId, Account account, String platform) {
        Session session = new Session();
        session.deviceId = deviceId;
        session.account = account;
        session.platform = platform;
        session.expires = now() + data.get("tokenLifetimeSeconds").getAsLong();
        JsonObject device = new JsonObject();
        device.addProperty("extid", deviceId);
        device.addProperty("platform", platform);
        JsonObject principal = new JsonObject();
        principal.add("device", device);
        // "domain:agreement"; a device token's subscriber has neither, only the device after them
        JsonObject subscriber = new JsonObject();
        subscriber.addProperty("extid", account != null ? account.region + ":" + account.number : "::" + deviceId);
        principal.add("subscriber", subscriber);
        JsonObject payload = new JsonObject();
        payload.add("principal", principal);
        payload.addProperty("expires", session.expires);
        payload.addProperty("nonce", Long.toHexString(random.nextLong()));
        String dataText = payload.toString();
        JsonObject envelope = new JsonObject();
        envelope.addProperty("data", dataText);
        envelope.addProperty("signature", sign(dataText));
        session.token = Base64.getEncoder().encodeToString(envelope.toString().getBytes(StandardCharsets.UTF_8));
        sessions.put(session.token, session);
        return session;
    }

    /** The session of a token, if the token is one this server signed; null otherwise. */
    synchronized Session verify(String token) {
        Session session = sessions.get(token);
        if (session == null) {
            return null;
        }
        try {
            String text = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8);
            JsonObject envelope = new JsonParser().parse(text).getAsJsonObject();
            String dataText = envelope.get("data").getAsString();
            return sign(dataText).equals(envelope.get("signature").getAsString()) ? session : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized String newSsoKey(Account account) {
        String key = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        ssoKeys.put(key, account.number);
        return key;
    }

    synchronized String newPassword() {
        return "pw" + (100000 + random.nextInt(900000));
    }

    /** A session: who holds the token, on which device, until when. */
    static final class Session {
        String token;
        String deviceId;
        String platform;
        Account account;
        long expires;
    }

    /** One programme of a channel's schedule. */
    static final class Programme {
        long id;
        long programId;
        long channelId;
        long epgChannelId;
        String title;
        long start;
        long duration;
    }

    /**
     * One agreement (subscriber) and what the server keeps for it; read from the data file by
     * Gson, field names as there.
     */
    static final class Account {
        String number;
        String password;
        String region;
        int typeId = 1;
        List<String> plans = new ArrayList<>();
        String fio = "";
        double balance;
        String pin = "0000";
        int parentalState;
        int parentalLevel = 18;
        Set<Long> blockedChannels = new LinkedHashSet<>();
        List<JsonObject> contacts = new ArrayList<>();
        boolean multiscreenActive;
        int maxSlots = 5;
        int slots = 1;
        List<JsonObject> devices = new ArrayList<>();
        List<JsonObject> billingDevices = new ArrayList<>();
        boolean catchupActive;
        long catchupFrom;
        int watchEverywhereService;
        Set<Long> packages = new LinkedHashSet<>();
        Set<Long> purchases = new LinkedHashSet<>();
        Set<Long> subscriptions = new LinkedHashSet<>();
        Set<String> favorites = new LinkedHashSet<>();
        final transient Map<String, String> pendingPhones = new HashMap<>();
        final transient Set<Long> readNotifications = new LinkedHashSet<>();
        final transient Set<Long> removedNotifications = new LinkedHashSet<>();
        final transient Map<Long, Long> offsets = new HashMap<>();
        /** Cancelled subscriptions and when each ends (seconds); the others renew. */
        final transient Map<Long, Long> subscriptionEnds = new HashMap<>();
        /** Rented movies and when each rent ends (seconds). */
        final transient Map<Long, Long> rentals = new HashMap<>();
        final transient Map<String, String> estimates = new HashMap<>();
        final transient Map<Long, JsonObject> channelLists = new LinkedHashMap<>();
        final transient Set<Long> reminders = new LinkedHashSet<>();
        final transient Map<Long, JsonObject> recordings = new LinkedHashMap<>();

        JsonObject device(String extid) {
            for (JsonObject device : devices) {
                if (device.get("extid").getAsString().equals(extid)) {
                    return device;
                }
            }
            return null;
        }
    }
}
