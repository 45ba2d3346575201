// Stand-in for the operator's middleware: builds the JSON of channels, programmes, films, serials,
// packages and subscriptions in the two shapes the app reads (the older middleware's assets and
// the v3 showcase items), with the subscriber's own state (bought, favourite, position) in them.
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class ContentJson {

    private final MiddlewareState state;

    ContentJson(MiddlewareState state) {
        this.state = state;
    }

    static String date(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000));
    }

    String imageUrl(long resourceId) {
        return state.baseUrl + "/content/public/r" + resourceId;
    }

    // ---- the older middleware's assets ----

    JsonArray mwResources(long id, boolean stream) {
        JsonArray resources = new JsonArray();
        resources.add(Handler.object("id", id * 10 + 1, "category", "poster", "type", "poster_blueprint",
                "extension", "png", "is_public", true, "url", imageUrl(id * 10 + 1)));
        if (stream) {
            resources.add(Handler.object("id", id * 10 + 2, "category", "hls", "type", "hls",
                    "extension", "m3u8", "url", state.baseUrl + "/stream/" + id + "/index.m3u8"));
        }
        return resources;
    }

    JsonObject mwChannel(MiddlewareState.Account account, JsonObject channel) {
        long id = channel.get("id").getAsLong();
        JsonArray packageIds = new JsonArray();
        packageIds.add(channel.get("package").getAsLong());
        return Handler.object("id", id, "extid", "ch" + id, "type", "channel",
                "title", channel.get("title").getAsString(),
                "description", channel.get("description").getAsString(),
                "package_id", packageIds, "resources", mwResources(id, true),
                "er_lcn", channel.get("lcn").getAsLong(), "sid", id,
                "epg_channel_id", channel.get("epg").getAsLong(),
                "is_porno", adult(channel),
                "is_catchup_available", channel.get("catchup").getAsBoolean(),
                "level_when_will_be_available", channel.get("age").getAsInt(),
                "state", state.canWatchChannel(account, channel) ? 1 : 0,
                "offers", new JsonArray());
    }

    JsonObject mwProgramme(MiddlewareState.Programme p) {
        JsonObject channel = state.channels.get(p.channelId);
        return Handler.object("id", p.id, "title", p.title, "start", p.start, "duration", p.duration,
                "channel_id", p.epgChannelId, "description", p.title + " — " + channel.get("title").getAsString(),
                "program", Handler.object("id", p.programId, "type", "program", "title", p.title,
                        "age_rating", channel.get("age").getAsInt()));
    }

    JsonObject mwMovie(MiddlewareState.Account account, long id) {
        JsonObject movie = state.movies.containsKey(id) ? state.movies.get(id) : state.episodes.get(id);
        if (movie == null) {
            return null;
        }
        JsonArray offers = new JsonArray();
        double price = state.assetPrice(id);
        if (price > 0) {
            offers.add(Handler.object("id", id + 500000, "type", "transaction", "priority", 1,
                    "billing_params", Handler.object("service_id", id, "price", price, "quality", "HD"),
                    "right_params", Handler.object("duration", 48 * 3600, "inapp", 0)));
        }
        return Handler.object("id", id, "extid", "vod" + id, "type", "movie",
                "title", movie.get("title").getAsString(),
                "description", movie.has("description") ? movie.get("description").getAsString() : "",
                "duration", movie.get("duration").getAsLong(),
                "year", movie.has("year") ? movie.get("year").getAsInt() : null,
                "resources", mwResources(id, state.canWatch(account, id)), "offers", offers);
    }

    // ---- v3 showcase items ----

    static JsonObject showcase(String type, String urn, String title, List<JsonObject> items) {
        return Handler.object("type", type, "urn", urn, "title", title, "total", items.size(),
                "items", Handler.array(items), "links", new JsonArray());
    }

    static JsonObject group(String type, String urn, String title, List<JsonObject> showcases) {
        return Handler.object("type", type, "urn", urn, "title", title, "total", showcases.size(),
                "showcases", Handler.array(showcases), "links", new JsonArray());
    }

    private static JsonObject single(String showcaseType, String urn, List<JsonObject> items) {
        List<JsonObject> showcases = new ArrayList<>();
        showcases.add(showcase(showcaseType, urn, "", items));
        return group("content", urn, "", showcases);
    }

    private static JsonObject base(String type, long id, String title) {
        return Handler.object("id", id, "type", type, "urn", "/" + type + "/" + id, "title", title);
    }

    private static JsonObject titled(String type, String title) {
        return Handler.object("type", type, "title", title);
    }

    private static JsonObject rating(int age) {
        return Handler.object("type", ageCode(age), "age", age, "title", age + "+");
    }

    static String ageCode(int age) {
        return age >= 18 ? "R18" : age >= 16 ? "R16" : age >= 12 ? "R12" : age >= 6 ? "R6" : "R0";
    }

    private static JsonObject adultState(boolean adult) {
        return titled(adult ? "adult" : "not-adult", adult ? "Для взрослых" : "");
    }

    private static JsonObject availability(boolean available) {
        return titled(available ? "available" : "not-available", available ? "Доступно" : "Недоступно");
    }

    private JsonObject favorite(MiddlewareState.Account account, String type, long id) {
        boolean on = account != null && account.favorites.contains(type + ":" + id);
        return titled(on ? "favorite" : "not-favorite", on ? "В избранном" : "");
    }

    private static boolean adult(JsonObject item) {
        return item.has("adult") && item.get("adult").getAsBoolean();
    }

    private static JsonArray titles(JsonObject source, String field) {
        JsonArray list = new JsonArray();
        if (source.has(field)) {
            for (JsonElement e : source.getAsJsonArray(field)) {
                list.add(Handler.object("title", e.getAsString()));
            }
        }
        return list;
    }

    private static JsonArray resources(long id, boolean video) {
        JsonArray list = new JsonArray();
        list.add(Handler.object("id", id * 10 + 1, "type", "poster_blueprint"));
        list.add(Handler.object("id", id * 10 + 3, "type", "background_blueprint"));
        list.add(Handler.object("id", id * 10 + 4, "type", "3_smarttv_asset_poster_asset_card_blueprint"));
        if (video) {
            list.add(Handler.object("id", id * 10 + 2, "type", "hls"));
            list.add(Handler.object("id", id * 10 + 5, "type", "trailer"));
        }
        return list;
    }

    private JsonObject offer(MiddlewareState.Account account, String rootType, long rootId, double price, boolean subscription) {
        boolean owned = account != null && (subscription ? account.subscriptions.contains(rootId) : account.purchases.contains(rootId));
        String rootTitle = state.assetTitle(rootId);
        JsonArray quality = new JsonArray();
        quality.add(titled("hd", "HD"));
        return Handler.object("id", rootId + 500000, "type", "offer", "urn", "/offer/" + (rootId + 500000),
                "title", subscription ? "Подписка на месяц" : "Покупка навсегда", "price", price,
                "ivod", Handler.object("type", subscription ? "svod" : "est"),
                "period", Handler.object("type", subscription ? "month" : "forever"),
                "quality", quality, "provider", Handler.object("title", "Оператор"),
                "store", Handler.object("type", "er-telecom"),
                "adult", adultState(false),
                "purchaseAt", owned ? date(MiddlewareState.now() - 86400) : null,
                "expireAt", owned && subscription && account.subscriptionEnds.containsKey(rootId) ? date(account.subscriptionEnds.get(rootId)) : null,
                "root", Handler.object("id", rootId, "type", rootType, "title", rootTitle, "urn", "/" + rootType + "/" + rootId,
                        "resources", resources(rootId, false)));
    }

    private void addOffers(JsonObject item, MiddlewareState.Account account, String type, long id, double price, boolean subscription) {
        List<JsonObject> offers = new ArrayList<>();
        if (price > 0) {
            offers.add(offer(account, type, id, price, subscription));
            item.add("offer", offers.get(0));
            // the same offer in the app store, paid through Google Play
            JsonObject play = offer(account, type, id, price, subscription);
            play.addProperty("id", id + 600000);
            play.addProperty("urn", "/offer/" + (id + 600000));
            play.add("store", Handler.object("type", "google-play"));
            offers.add(play);
        }
        JsonObject movie = type.equals("movie") ? state.movies.get(id) : null;
        if (movie != null && movie.has("rent")) {
            // a film that may also be rented for a day, from the account
            JsonObject rent = offer(account, type, id, movie.get("rent").getAsDouble(), false);
            boolean rented = state.rents(account, id);
            rent.addProperty("id", id + 700000);
            rent.addProperty("urn", "/offer/" + (id + 700000));
            rent.addProperty("title", "Аренда на сутки");
            rent.add("ivod", Handler.object("type", "tvod"));
            rent.add("period", Handler.object("type", "day"));
            rent.addProperty("purchaseAt", rented ? date(account.rentals.get(id) - 86400) : null);
            rent.addProperty("expireAt", rented ? date(account.rentals.get(id)) : null);
            offers.add(rent);
            if (rented) {
                item.add("offer", rent);
            }
        }
        List<JsonObject> showcases = new ArrayList<>();
        showcases.add(showcase("offers", "showcases/offers/" + type + "/" + id, "Варианты покупки", offers));
        item.add("offers", group("offers", "pages/offers/" + type + "/" + id, "", showcases));
    }

    JsonObject movie(MiddlewareState.Account account, long id) {
        JsonObject movie = state.movies.get(id);
        JsonObject item = base("movie", id, movie.get("title").getAsString());
        fillDetails(item, account, movie, "movie", id);
        item.addProperty("duration", movie.get("duration").getAsLong());
        item.addProperty("position", account == null || !account.offsets.containsKey(id) ? 0 : account.offsets.get(id));
        item.add("estimate", estimate(account, "movie", id));
        item.add("persons", group("persons", "pages/persons/movie/" + id, "Создатели",
                List.of(showcase("persons", "showcases/persons/movie/" + id + "/persons", "Создатели", persons(id)))));
        addOffers(item, account, "movie", id, movie.get("price").getAsDouble(), false);
        return item;
    }

    private void fillDetails(JsonObject item, MiddlewareState.Account account, JsonObject source, String type, long id) {
        item.addProperty("description", source.has("description") ? source.get("description").getAsString() : "");
        item.add("resources", resources(id, !type.equals("serial")));
        int age = source.has("age") ? source.get("age").getAsInt() : 0;
        item.add("adult", adultState(age >= 18));
        item.add("rating", rating(age));
        item.add("countries", titles(source, "countries"));
        item.add("genres", titles(source, "genres"));
        JsonArray scores = new JsonArray();
        scores.add(Handler.object("type", "kinopoisk", "value", 7.0 + id % 20 / 10.0));
        item.add("score", scores);
        if (source.has("year")) {
            item.addProperty("releasedAt", source.get("year").getAsInt() + "-01-01T00:00:00+0000");
        }
        item.add("favorite", favorite(account, type, id));
        boolean free = source.has("price") && source.get("price").getAsDouble() == 0;
        item.add("available", free ? titled("free", "Бесплатно") : availability(state.canWatch(account, id)));
    }

    private static JsonObject estimate(MiddlewareState.Account account, String type, long id) {
        String value = account == null ? null : account.estimates.get(type + ":" + id);
        return titled(value == null ? "neutral" : value, "");
    }

    List<JsonObject> persons(long movieId) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject movie = state.movies.get(movieId);
        if (movie != null) {
            for (JsonElement e : movie.getAsJsonArray("persons")) {
                String name = e.getAsJsonArray().get(0).getAsString();
                items.add(person(name, e.getAsJsonArray().get(1).getAsString()));
            }
        }
        return items;
    }

    JsonObject person(String name, String role) {
        long id = state.personIds.get(name);
        JsonObject item = base("person", id, name);
        item.add("resources", resources(id, false));
        JsonArray roles = new JsonArray();
        roles.add(Handler.object("type", role));
        item.add("roles", roles);
        return item;
    }

    JsonObject serial(MiddlewareState.Account account, long id) {
        JsonObject serial = state.serials.get(id);
        JsonObject item = base("serial", id, serial.get("title").getAsString());
        fillDetails(item, account, serial, "serial", id);
        item.add("estimate", estimate(account, "serial", id));
        List<JsonObject> seasons = new ArrayList<>();
        for (JsonElement e : serial.getAsJsonArray("seasons")) {
            seasons.add(season(account, e.getAsJsonObject().get("id").getAsLong()));
        }
        item.add("seasons", group("seasons", "pages/seasons/serial/" + id, "Сезоны",
                List.of(showcase("seasons", "showcases/serial/season/" + id + "/content", "Сезоны", seasons))));
        // the app buys a serial through the offer of a subscription that holds it
        for (Map.Entry<Long, JsonObject> subscription : state.subscriptions.entrySet()) {
            if (subscription.getValue().getAsJsonArray("serials").contains(new JsonPrimitive(id))) {
                addOffers(item, account, "subscription", subscription.getKey(), subscription.getValue().get("price").getAsDouble(), true);
                return item;
            }
        }
        addOffers(item, account, "serial", id, serial.get("price").getAsDouble(), false);
        return item;
    }

    JsonObject season(MiddlewareState.Account account, long id) {
        JsonObject season = state.seasons.get(id);
        long serialId = state.serialOfSeason.get(id);
        JsonObject item = base("season", id, "Сезон " + season.get("number").getAsLong());
        fillDetails(item, account, state.serials.get(serialId), "season", id);
        item.addProperty("number", season.get("number").getAsLong());
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement e : season.getAsJsonArray("episodes")) {
            episodes.add(episode(account, e.getAsJsonObject().get("id").getAsLong()));
        }
        item.add("episodes", group("episodes", "pages/episodes/season/" + id, "Серии",
                List.of(showcase("episodes", "showcases/season/episode/" + id + "/content", "Серии", episodes))));
        addOffers(item, account, "season", id, state.assetPrice(id), false);
        return item;
    }

    JsonObject episode(MiddlewareState.Account account, long id) {
        JsonObject episode = state.episodes.get(id);
        long seasonId = state.seasonOfEpisode.get(id);
        long serialId = state.serialOfSeason.get(seasonId);
        JsonObject serial = state.serials.get(serialId);
        JsonObject item = base("episode", id, episode.get("title").getAsString());
        fillDetails(item, account, serial, "episode", id);
        boolean soon = episode.has("soon") && episode.get("soon").getAsBoolean();
        item.addProperty("number", episode.get("number").getAsLong());
        item.add("release", titled(soon ? "release-soon" : "released", soon ? "Скоро" : ""));
        item.add("season", Handler.object("number", state.seasons.get(seasonId).get("number").getAsLong(), "urn", "/season/" + seasonId));
        item.add("serial", Handler.object("id", serialId, "type", "serial", "title", serial.get("title").getAsString()));
        item.addProperty("duration", episode.get("duration").getAsLong());
        item.addProperty("position", account == null || !account.offsets.containsKey(id) ? 0 : account.offsets.get(id));
        if (soon) {
            item.add("available", availability(false));
        }
        return item;
    }

    JsonObject channel(MiddlewareState.Account account, JsonObject channel) {
        long id = channel.get("id").getAsLong();
        JsonObject item = base("channel", id, channel.get("title").getAsString());
        item.addProperty("description", channel.get("description").getAsString());
        JsonArray resources = resources(id, true);
        resources.add(Handler.object("id", id * 10 + 6, "type", "poster_channel_grid_blueprint"));
        item.add("resources", resources);
        item.add("adult", adultState(adult(channel)));
        item.add("available", availability(state.canWatchChannel(account, channel)));
        item.add("services", services(account, channel));
        item.add("favorite", favorite(account, "channel", id));
        item.addProperty("lcn", channel.get("lcn").getAsLong());
        item.add("rating", rating(channel.get("age").getAsInt()));
        boolean hd = channel.get("hd").getAsBoolean();
        item.add("quality", titled(hd ? "hd" : "sd", hd ? "HD" : "SD"));
        item.add("style", Handler.object("backgroundColor", "#1e2a38"));
        long now = MiddlewareState.now();
        List<JsonObject> broadcasts = new ArrayList<>();
        MiddlewareState.Programme current = state.currentProgramme(id, now);
        if (current != null) {
            broadcasts.add(broadcast(account, current));
            MiddlewareState.Programme next = state.currentProgramme(id, current.start + current.duration);
            if (next != null) {
                broadcasts.add(broadcast(account, next));
            }
        }
        item.add("schedules", group("schedules", "pages/schedules/channel/" + id, "",
                List.of(showcase("schedules", "showcases/channel/schedule/" + id + "/content", "", broadcasts))));
        return item;
    }

    private JsonArray services(MiddlewareState.Account account, JsonObject channel) {
        boolean active = channel.get("catchup").getAsBoolean() && account != null && account.catchupActive;
        JsonArray services = new JsonArray();
        if (channel.get("catchup").getAsBoolean()) {
            services.add(Handler.object("type", "catchup", "state", Handler.object("type", active ? "active" : "not-active")));
        }
        return services;
    }

    boolean broadcastAvailable(MiddlewareState.Account account, MiddlewareState.Programme p) {
        JsonObject channel = state.channels.get(p.channelId);
        long now = MiddlewareState.now();
        if (!state.canWatchChannel(account, channel) || p.start > now) {
            return false;
        }
        boolean live = now < p.start + p.duration;
        return live || channel.get("catchup").getAsBoolean() && account != null && account.catchupActive;
    }

    JsonObject broadcast(MiddlewareState.Account account, MiddlewareState.Programme p) {
        JsonObject channel = state.channels.get(p.channelId);
        boolean available = broadcastAvailable(account, p);
        int age = channel.get("age").getAsInt();
        boolean hd = channel.get("hd").getAsBoolean();
        JsonObject local = Handler.object("id", p.channelId, "available", availability(state.canWatchChannel(account, channel)),
                "quality", titled(hd ? "hd" : "sd", hd ? "HD" : "SD"), "resources", resources(p.channelId, true),
                "services", services(account, channel));
        JsonArray locals = new JsonArray();
        locals.add(local);
        JsonObject global = Handler.object("id", p.channelId, "title", channel.get("title").getAsString(),
                "rating", rating(age), "adult", adultState(adult(channel)), "locals", locals);
        JsonObject program = base("program", p.programId, p.title);
        program.addProperty("description", p.title + " на канале «" + channel.get("title").getAsString() + "»");
        program.add("rating", rating(age));
        program.add("adult", adultState(adult(channel)));
        program.addProperty("duration", p.duration);
        program.add("resources", resources(p.programId, false));
        program.add("vod", Handler.object("available", availability(false)));
        JsonObject item = base("schedule", p.id, p.title);
        item.addProperty("startAt", date(p.start));
        item.addProperty("endAt", date(p.start + p.duration));
        item.addProperty("position", 0);
        item.add("global", global);
        item.add("data", program);
        item.add("available", availability(available));
        return item;
    }

    JsonObject subscription(MiddlewareState.Account account, long id) {
        JsonObject subscription = state.subscriptions.get(id);
        JsonObject item = base("subscription", id, subscription.get("title").getAsString());
        item.addProperty("description", subscription.get("description").getAsString());
        item.add("resources", resources(id, false));
        item.add("adult", adultState(false));
        item.add("rating", rating(0));
        item.add("available", availability(account != null && account.subscriptions.contains(id)));
        List<JsonObject> showcases = new ArrayList<>();
        showcases.add(showcase("movies", "showcases/children/package/" + id + "/movies", "Фильмы", subscriptionMovies(account, id)));
        showcases.add(showcase("serials", "showcases/children/package/" + id + "/series", "Сериалы", subscriptionSerials(account, id)));
        item.add("children", group("children", "pages/children/package/" + id, "", showcases));
        addOffers(item, account, "subscription", id, subscription.get("price").getAsDouble(), true);
        item.addProperty("offersUrn", "pages/offers/subscription/" + id);
        return item;
    }

    List<JsonObject> subscriptionMovies(MiddlewareState.Account account, long id) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject subscription = state.subscriptions.get(id);
        if (subscription != null) {
            for (JsonElement e : subscription.getAsJsonArray("movies")) {
                items.add(movie(account, e.getAsLong()));
            }
        }
        return items;
    }

    List<JsonObject> subscriptionSerials(MiddlewareState.Account account, long id) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject subscription = state.subscriptions.get(id);
        if (subscription != null) {
            for (JsonElement e : subscription.getAsJsonArray("serials")) {
                items.add(serial(account, e.getAsLong()));
            }
        }
        return items;
    }

    JsonObject channelPackage(MiddlewareState.Account account, long id) {
        JsonObject pack = state.packages.get(id);
        JsonObject item = base("channel-package", id, pack.get("title").getAsString());
        item.addProperty("description", "Пакет каналов «" + pack.get("title").getAsString() + "»");
        item.add("resources", resources(id, false));
        item.add("adult", adultState(adult(pack)));
        item.add("rating", rating(adult(pack) ? 18 : 0));
        item.add("available", availability(state.ownsPackage(account, id)));
        item.add("children", group("children", "pages/children/channel-package/" + id, "",
                List.of(showcase("channels", "showcases/channel-package/channel/" + id + "/content", "Каналы", packageChannels(account, id)))));
        double price = pack.get("price").getAsDouble();
        List<JsonObject> offers = new ArrayList<>();
        if (price > 0) {
            JsonObject offer = offer(account, "channel-package", id, price, true);
            offer.addProperty("purchaseAt", state.ownsPackage(account, id) ? date(MiddlewareState.now() - 86400) : null);
            offers.add(offer);
            item.add("offer", offer);
        }
        item.add("offers", group("offers", "pages/offers/channel-package/" + id, "",
                List.of(showcase("offers", "showcases/offers/channel-package/" + id, "", offers))));
        item.addProperty("offersUrn", "pages/offers/channel-package/" + id);
        return item;
    }

    List<JsonObject> packageChannels(MiddlewareState.Account account, long id) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject channel : state.channels.values()) {
            if (channel.get("package").getAsLong() == id) {
                items.add(channel(account, channel));
            }
        }
        return items;
    }

    /** An item by "type:id" (as the data file names them); "channel:*" gives every channel. */
    List<JsonObject> items(MiddlewareState.Account account, String reference) {
        List<JsonObject> items = new ArrayList<>();
        String[] parts = reference.split(":");
        if (parts[0].equals("channel") && parts[1].equals("*")) {
            for (JsonObject channel : state.channels.values()) {
                items.add(channel(account, channel));
            }
            return items;
        }
        JsonObject item = item(account, parts[0], Long.parseLong(parts[1]));
        if (item != null) {
            items.add(item);
        }
        return items;
    }

    JsonObject item(MiddlewareState.Account account, String type, long id) {
        switch (type) {
            case "movie":
                return state.movies.containsKey(id) ? movie(account, id) : null;
            case "serial":
                return state.serials.containsKey(id) ? serial(account, id) : null;
            case "season":
                return state.seasons.containsKey(id) ? season(account, id) : null;
            case "episode":
                return state.episodes.containsKey(id) ? episode(account, id) : null;
            case "channel":
                return state.channels.containsKey(id) ? channel(account, state.channels.get(id)) : null;
            case "subscription":
                return state.subscriptions.containsKey(id) ? subscription(account, id) : null;
            case "channel-package":
                return state.packages.containsKey(id) ? channelPackage(account, id) : null;
            case "package":
                return state.packages.containsKey(id) ? channelPackage(account, id)
                        : state.subscriptions.containsKey(id) ? subscription(account, id) : null;
            case "schedule":
                return state.programmes.containsKey(id) ? broadcast(account, state.programmes.get(id)) : null;
            case "person":
                for (java.util.Map.Entry<String, Long> e : state.personIds.entrySet()) {
                    if (e.getValue() == id) {
                        return person(e.getKey(), "actor");
                    }
                }
                return null;
            default:
                return null;
        }
    }

    /** The showcase of an item's children ("showcases/{type}/{itemType}/{id}/content"). */
    List<JsonObject> children(MiddlewareState.Account account, String type, long id) {
        switch (type) {
            case "serial":
                return new ArrayList<>(asList(serial(account, id).getAsJsonObject("seasons")));
            case "season":
                return new ArrayList<>(asList(season(account, id).getAsJsonObject("episodes")));
            case "channel-package":
            case "package":
                return state.packages.containsKey(id) ? packageChannels(account, id) : subscriptionContent(account, id);
            case "subscription":
                return subscriptionContent(account, id);
            case "channel":
                List<JsonObject> items = new ArrayList<>();
                for (MiddlewareState.Programme p : state.schedule.get(id)) {
                    if (Math.abs(p.start - MiddlewareState.now()) < 86400) {
                        items.add(broadcast(account, p));
                    }
                }
                return items;
            default:
                return new ArrayList<>();
        }
    }

    private List<JsonObject> subscriptionContent(MiddlewareState.Account account, long id) {
        List<JsonObject> items = subscriptionMovies(account, id);
        items.addAll(subscriptionSerials(account, id));
        return items;
    }

    private static List<JsonObject> asList(JsonObject group) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : group.getAsJsonArray("showcases").get(0).getAsJsonObject().getAsJsonArray("items")) {
            items.add(e.getAsJsonObject());
        }
        return items;
    }

    /**
     * A details page: the item in a "details" showcase, then what belongs to it. A serial's seasons
     * and a package's children travel inside the item, and the app puts them after its details.
     */
    JsonObject details(MiddlewareState.Account account, String type, long id) {
        JsonObject item = item(account, type, id);
        if (item == null) {
            return null;
        }
        String urn = "pages/" + type + "/" + id;
        List<JsonObject> showcases = new ArrayList<>();
        showcases.add(showcase("details", "showcases/" + type + "/" + id + "/details", item.get("title").getAsString(), List.of(item)));
        switch (type) {
            case "season":
                showcases.add(showcase("episodes", "showcases/season/episode/" + id + "/content", "Серии", children(account, type, id)));
                break;
            case "movie":
                showcases.add(showcase("persons", "showcases/persons/movie/" + id + "/persons", "Создатели", persons(id)));
                List<JsonObject> similar = new ArrayList<>();
                for (long other : state.movies.keySet()) {
                    if (other != id) {
                        similar.add(movie(account, other));
                    }
                }
                showcases.add(showcase("similar-vod", "showcases/similar/movie/" + id, "Похожие", similar));
                break;
            case "channel":
                showcases.add(showcase("schedules", "showcases/channel/schedule/" + id + "/content", "Телепрограмма", children(account, type, id)));
                break;
            case "person":
                List<JsonObject> films = new ArrayList<>();
                for (long movieId : state.movies.keySet()) {
                    for (JsonElement e : state.movies.get(movieId).getAsJsonArray("persons")) {
                        if (e.getAsJsonArray().get(0).getAsString().equals(item.get("title").getAsString())) {
                            films.add(movie(account, movieId));
                        }
                    }
                }
                showcases.add(showcase("movies", "showcases/person/movie/" + id, "Фильмы", films));
                break;
            default:
                break;
        }
        return group("card", urn, item.get("title").getAsString(), showcases);
    }

    JsonObject singleShowcasePage(String showcaseType, String urn, List<JsonObject> items) {
        return single(showcaseType, urn, items);
    }
}
