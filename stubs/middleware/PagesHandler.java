// Stand-in for the operator's middleware: the v3 calls under /api/v3/ (pages and showcases,
// channels, cards, search and suggestions, favourites, purchases, viewing positions, ratings)
// and the recommendation system's event intake.
package middleware;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

final class PagesHandler extends Handler {

    private final ContentJson json;

    PagesHandler(MiddlewareState state, ContentJson json) {
        super(state);
        this.json = json;
    }

    @Override
    MockResponse handle(ServerCall call) {
        if (!call.v3) {
            return null;
        }
        if (call.is("POST", "events")) {
            session(call);
            try {
                state.recommendationEvents.add(new com.google.gson.JsonParser().parse(call.bodyText()));
            } catch (RuntimeException e) {
                throw call.fail("missing argument", "body");
            }
            return call.noContent();
        }
        MiddlewareState.Session session = session(call);
        MiddlewareState.Account account = session.account;
        if (call.method.equals("POST")) {
            return post(call, account(call));
        }
        if (!call.method.equals("GET")) {
            return null;
        }
        if (call.matches("channels")) {
            return call.data(channels(account));
        }
        if (call.matches("suggests/search")) {
            return call.data(suggestions(call.param("title"), call.longParam("limit", 10), adultAllowed(call)));
        }
        JsonObject data = null;
        if (call.matches("pages/**")) {
            data = page(call, account);
        } else if (call.matches("showcases/**")) {
            data = showcase(call, account);
            data = data == null ? null : paged(call, filtered(call.param("filter"), data));
        } else {
            return null;
        }
        if (data == null) {
            throw call.fail("invalid route");
        }
        if (!adultAllowed(call)) {
            dropAdult(data);
        }
        return call.data(data);
    }

    /** False when the "adult" query parameter is given without the value "adult". */
    private static boolean adultAllowed(ServerCall call) {
        return call.params("adult").isEmpty() || String.join(",", call.params("adult")).matches("(.*,)?adult(,.*)?");
    }

    /** Removes adult items from every "items" list, as the "adult" query parameter asks. */
    private static void dropAdult(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                dropAdult(e);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("items")) {
                JsonArray kept = new JsonArray();
                for (JsonElement item : object.getAsJsonArray("items")) {
                    JsonObject adult = item.getAsJsonObject().getAsJsonObject("adult");
                    if (adult == null || !"adult".equals(adult.get("type").getAsString())) {
                        kept.add(item);
                    }
                }
                if (object.has("total")) {
                    object.addProperty("total", object.get("total").getAsInt() - object.getAsJsonArray("items").size() + kept.size());
                }
                object.add("items", kept);
            }
            for (java.util.Map.Entry<String, JsonElement> entry : object.entrySet()) {
                dropAdult(entry.getValue());
            }
        }
    }

    private MockResponse post(ServerCall call, MiddlewareState.Account account) {
        JsonObject body = call.jsonBody();
        String reference = body.get("type").getAsString() + ":" + body.get("id").getAsLong();
        if (call.matches("favorites")) {
            JsonElement favorite = body.get("favorite");
            if (favorite != null && favorite.isJsonPrimitive() && "favorite".equals(favorite.getAsString())) {
                account.favorites.add(reference);
            } else {
                account.favorites.remove(reference);
            }
            return call.noContent();
        }
        if (call.matches("view-status")) {
            account.offsets.put(body.get("id").getAsLong(), body.get("position").getAsLong());
            return call.noContent();
        }
        if (call.matches("estimates")) {
            account.estimates.put(reference, body.get("estimate").getAsString());
            return call.noContent();
        }
        return null;
    }

    private JsonArray channels(MiddlewareState.Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject channel : state.channels.values()) {
            long packageId = channel.get("package").getAsLong();
            JsonObject pack = state.packages.get(packageId);
            JsonArray packages = new JsonArray();
            JsonArray resources = new JsonArray();
            resources.add(Handler.object("id", packageId * 10 + 1, "type", "poster_blueprint"));
            packages.add(Handler.object("id", packageId, "title", pack.get("title").getAsString(),
                    "urn", "/channel-package/" + packageId,
                    "available", Handler.object("type", state.ownsPackage(account, packageId) ? "available" : "not-available", "title", ""),
                    "resources", resources));
            list.add(Handler.object("id", channel.get("id").getAsLong(), "packages", packages));
        }
        return list;
    }

    private JsonObject page(ServerCall call, MiddlewareState.Account account) {
        String[] s = call.segments;
        if (s.length == 2) {
            switch (s[1]) {
                case "favorites":
                    return favorites(account);
                case "purchased":
                    return purchased(account);
                case "search":
                    return search(account, call.param("text"));
                default:
                    return namedPage(call, account, s[1]);
            }
        }
        if (s.length == 3 && s[1].equals("schedule")) {
            String[] ids = s[2].split("-");
            return json.details(account, "schedule", Long.parseLong(ids[0]));
        }
        if (s.length == 3) {
            return json.details(account, s[1], Long.parseLong(s[2]));
        }
        if (s.length == 4 && s[1].equals("offers")) {
            JsonObject item = json.item(account, s[2], Long.parseLong(s[3]));
            return item == null ? null : item.getAsJsonObject("offers");
        }
        if (s.length == 4) {
            long id = Long.parseLong(s[3]);
            List<JsonObject> showcases = new ArrayList<>();
            showcases.add(ContentJson.showcase(s[2].equals("package") ? "movies" : "mixed",
                    "showcases/" + s[1] + "/" + s[2] + "/" + id + "/content", "", json.children(account, s[2], id)));
            return ContentJson.group(s[1].equals("children") ? "children" : "content", call.path.substring(1), "", showcases);
        }
        return null;
    }

    private JsonObject namedPage(ServerCall call, MiddlewareState.Account account, String name) {
        JsonObject pages = state.data.getAsJsonObject("pages");
        if (!pages.has(name)) {
            return null;
        }
        List<JsonObject> showcases = new ArrayList<>();
        JsonArray blocks = pages.getAsJsonArray(name);
        for (int i = 0; i < blocks.size(); i++) {
            showcases.add(pageShowcase(account, name, i));
        }
        int[] window = window(call, showcases.size());
        JsonObject group = ContentJson.group(name.equals("channels-menu") ? "menu" : "content", "pages/" + name,
                "", showcases.subList(window[0], window[1]));
        group.addProperty("total", showcases.size());
        JsonObject links = state.data.getAsJsonObject("pageLinks");
        if (links.has(name)) {
            group.add("links", links.get(name));
        }
        return group;
    }

    private JsonObject pageShowcase(MiddlewareState.Account account, String name, int index) {
        JsonObject block = state.data.getAsJsonObject("pages").getAsJsonArray(name).get(index).getAsJsonObject();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement reference : block.getAsJsonArray("items")) {
            items.addAll(json.items(account, reference.getAsString()));
        }
        return ContentJson.showcase(block.get("type").getAsString(), "showcases/page/" + name + "/" + index,
                block.get("title").getAsString(), items);
    }

    private JsonObject favorites(MiddlewareState.Account account) {
        List<JsonObject> movies = new ArrayList<>();
        List<JsonObject> serials = new ArrayList<>();
        List<JsonObject> channels = new ArrayList<>();
        if (account != null) {
            for (String reference : account.favorites) {
                List<JsonObject> items = json.items(account, reference);
                String type = reference.substring(0, reference.indexOf(':'));
                (type.equals("channel") ? channels : type.equals("serial") ? serials : movies).addAll(items);
            }
        }
        List<JsonObject> showcases = new ArrayList<>();
        showcases.add(ContentJson.showcase("movies", "showcases/favorites/movies", "Фильмы", movies));
        showcases.add(ContentJson.showcase("serials", "showcases/favorites/serials", "Сериалы", serials));
        showcases.add(ContentJson.showcase("channels", "showcases/favorites/channels", "Каналы", channels));
        return ContentJson.group("content", "pages/favorites", "Избранное", showcases);
    }

    private JsonObject purchased(MiddlewareState.Account account) {
        List<JsonObject> movies = new ArrayList<>();
        List<JsonObject> serials = new ArrayList<>();
        List<JsonObject> subscriptions = new ArrayList<>();
        List<JsonObject> packages = new ArrayList<>();
        if (account != null) {
            for (long id : account.purchases) {
                JsonObject item = state.movies.containsKey(id) ? json.movie(account, id)
                        : state.serials.containsKey(id) ? json.serial(account, id)
                        : state.seasons.containsKey(id) ? json.season(account, id) : null;
                if (item != null) {
                    (state.movies.containsKey(id) ? movies : serials).add(item);
                }
            }
            for (long id : account.rentals.keySet()) {
                if (state.rents(account, id) && !account.purchases.contains(id)) {
                    movies.add(json.movie(account, id));
                }
            }
            for (long id : account.subscriptions) {
                subscriptions.add(json.subscription(account, id));
                // a compilation's films and serials are the subscriber's, listed with those bought
                for (String kind : new String[]{"movies", "serials"}) {
                    for (JsonElement e : state.subscriptions.get(id).getAsJsonArray(kind)) {
                        if (!account.purchases.contains(e.getAsLong())) {
                            (kind.equals("movies") ? movies : serials).add(kind.equals("movies")
                                    ? json.movie(account, e.getAsLong()) : json.serial(account, e.getAsLong()));
                        }
                    }
                }
            }
            for (long id : account.packages) {
                if (state.packages.get(id).get("price").getAsDouble() > 0) {
                    packages.add(json.channelPackage(account, id));
                }
            }
        }
        List<JsonObject> showcases = new ArrayList<>();
        showcases.add(ContentJson.showcase("movies", "showcases/purchased/movies", "Фильмы", movies));
        showcases.add(ContentJson.showcase("serials", "showcases/purchased/serials", "Сериалы", serials));
        showcases.add(ContentJson.showcase("subscriptions", "showcases/purchased/subscriptions", "Подписки", subscriptions));
        showcases.add(ContentJson.showcase("channel-packages", "showcases/purchased/channel-packages", "Пакеты каналов", packages));
        return ContentJson.group("content", "pages/purchased", "Покупки", showcases);
    }

    private static boolean found(String title, String text) {
        return text != null && !text.trim().isEmpty()
                && title.toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT));
    }

    private JsonObject search(MiddlewareState.Account account, String text) {
        List<JsonObject> movies = new ArrayList<>();
        List<JsonObject> serials = new ArrayList<>();
        List<JsonObject> channels = new ArrayList<>();
        List<JsonObject> schedules = new ArrayList<>();
        for (long id : state.movies.keySet()) {
            if (found(state.movies.get(id).get("title").getAsString(), text)) {
                movies.add(json.movie(account, id));
            }
        }
        for (long id : state.serials.keySet()) {
            if (found(state.serials.get(id).get("title").getAsString(), text)) {
                serials.add(json.serial(account, id));
            }
        }
        long now = MiddlewareState.now();
        for (JsonObject channel : state.channels.values()) {
            if (found(channel.get("title").getAsString(), text)) {
                channels.add(json.channel(account, channel));
            }
            for (MiddlewareState.Programme p : state.schedule.get(channel.get("id").getAsLong())) {
                if (p.start + p.duration > now && p.start < now + 86400 && found(p.title, text) && schedules.size() < 20) {
                    schedules.add(json.broadcast(account, p));
                }
            }
        }
        List<JsonObject> showcases = new ArrayList<>();
        showcases.add(ContentJson.showcase("movies", "showcases/search/movies", "Фильмы", movies));
        showcases.add(ContentJson.showcase("serials", "showcases/search/serials", "Сериалы", serials));
        showcases.add(ContentJson.showcase("channels", "showcases/search/channels", "Каналы", channels));
        showcases.add(ContentJson.showcase("schedules", "showcases/search/schedules", "Телепередачи", schedules));
        return ContentJson.group("search", "pages/search", "Поиск", showcases);
    }

    private JsonObject suggestions(String text, long limit, boolean adultAllowed) {
        JsonArray items = new JsonArray();
        List<Object[]> candidates = new ArrayList<>();
        for (JsonObject movie : state.movies.values()) {
            candidates.add(new Object[]{"movie", movie});
        }
        for (JsonObject serial : state.serials.values()) {
            candidates.add(new Object[]{"serial", serial});
        }
        for (JsonObject channel : state.channels.values()) {
            candidates.add(new Object[]{"channel", channel});
        }
        for (Object[] candidate : candidates) {
            JsonObject source = (JsonObject) candidate[1];
            String title = source.get("title").getAsString();
            int age = source.get("age").getAsInt();
            if (items.size() < limit && found(title, text) && (adultAllowed || age < 18)) {
                long id = source.get("id").getAsLong();
                String rating = ContentJson.ageCode(age);
                items.add(Handler.object("type", "autocomplete", "data", Handler.object(
                        "id", id, "type", candidate[0], "title", title, "name", title,
                        "urn", "/" + candidate[0] + "/" + id,
                        "adult", Handler.object("type", age >= 18 ? "adult" : "not-adult"),
                        "rating", Handler.object("type", rating))));
            }
        }
        return Handler.object("total", items.size(), "items", items);
    }

    private JsonObject showcase(ServerCall call, MiddlewareState.Account account) {
        String[] s = call.segments;
        if (s.length == 4 && s[1].equals("page")) {
            JsonObject pages = state.data.getAsJsonObject("pages");
            int index = Integer.parseInt(s[3]);
            if (!pages.has(s[2]) || index >= pages.getAsJsonArray(s[2]).size()) {
                return null;
            }
            return pageShowcase(account, s[2], index);
        }
        if (s.length == 3 && s[1].equals("library")) {
            return library(account, s[2]);
        }
        if (s.length == 5 && s[4].equals("content")) {
            return ContentJson.showcase("mixed", call.path.substring(1), "", json.children(account, s[1], Long.parseLong(s[3])));
        }
        if (s.length == 5 && s[1].equals("children")) {
            long id = Long.parseLong(s[3]);
            boolean movies = s[4].equals("movies");
            return ContentJson.showcase(movies ? "movies" : "serials", call.path.substring(1), "",
                    movies ? json.subscriptionMovies(account, id) : json.subscriptionSerials(account, id));
        }
        if (s.length == 4 && s[1].equals("person") && s[3].equals("movies")) {
            List<JsonObject> movies = new ArrayList<>();
            for (JsonObject movie : state.movies.values()) {
                for (JsonElement person : movie.getAsJsonArray("persons")) {
                    if (state.personIds.get(person.getAsJsonArray().get(0).getAsString()) == Long.parseLong(s[2])) {
                        movies.add(json.movie(account, movie.get("id").getAsLong()));
                        break;
                    }
                }
            }
            return ContentJson.showcase("movies", call.path.substring(1), "Фильмы", movies);
        }
        if (s.length == 5 && s[1].equals("persons")) {
            return ContentJson.showcase("persons", call.path.substring(1), "Создатели", json.persons(Long.parseLong(s[3])));
        }
        if (s.length == 4 && s[3].equals("details")) {
            JsonObject item = json.item(account, s[1], Long.parseLong(s[2]));
            return item == null ? null : ContentJson.showcase("details", call.path.substring(1), "", List.of(item));
        }
        if (s.length == 4 && (s[1].equals("offers") || s[1].equals("similar"))) {
            JsonObject item = json.item(account, s[2], Long.parseLong(s[3]));
            if (item == null) {
                return null;
            }
            if (s[1].equals("offers")) {
                JsonObject offers = item.getAsJsonObject("offers").getAsJsonArray("showcases").get(0).getAsJsonObject();
                return offers;
            }
            JsonObject details = json.details(account, s[2], Long.parseLong(s[3]));
            return details.getAsJsonArray("showcases").get(details.getAsJsonArray("showcases").size() - 1).getAsJsonObject();
        }
        if (s.length == 3 && (s[1].equals("favorites") || s[1].equals("purchased") || s[1].equals("search"))) {
            JsonObject group = s[1].equals("favorites") ? favorites(account) : s[1].equals("purchased") ? purchased(account)
                    : search(account, call.param("text"));
            for (JsonElement e : group.getAsJsonArray("showcases")) {
                if (e.getAsJsonObject().get("urn").getAsString().equals(call.path.substring(1))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject library(MiddlewareState.Account account, String plural) {
        List<JsonObject> items = new ArrayList<>();
        String title = "";
        switch (plural) {
            case "subscriptions":
                for (long id : state.subscriptions.keySet()) {
                    items.add(json.subscription(account, id));
                }
                title = "Подписки";
                break;
            case "channel-packages":
                for (long id : state.packages.keySet()) {
                    items.add(json.channelPackage(account, id));
                }
                title = "Пакеты каналов";
                break;
            case "movies":
                for (long id : state.movies.keySet()) {
                    items.add(json.movie(account, id));
                }
                break;
            case "serials":
                for (long id : state.serials.keySet()) {
                    items.add(json.serial(account, id));
                }
                break;
            case "channels":
                items.addAll(json.items(account, "channel:*"));
                break;
            default:
                return null;
        }
        return ContentJson.showcase(plural, "showcases/library/" + plural, title, items);
    }

    /**
     * The showcase with only the items that every comma-separated name of the "filter" parameter
     * begins a genre, a country or the year of.
     */
    private static JsonObject filtered(String filter, JsonObject showcase) {
        if (filter == null) {
            return showcase;
        }
        JsonArray kept = new JsonArray();
        for (JsonElement item : showcase.getAsJsonArray("items")) {
            JsonObject object = item.getAsJsonObject();
            List<String> values = new ArrayList<>();
            for (String field : new String[]{"genres", "countries"}) {
                if (object.has(field)) {
                    object.getAsJsonArray(field).forEach(e -> values.add(e.getAsJsonObject().get("title").getAsString()));
                }
            }
            if (object.has("releasedAt")) {
                values.add(object.get("releasedAt").getAsString().substring(0, 4));
            }
            boolean matches = true;
            for (String name : filter.split(",")) {
                matches &= values.stream().anyMatch(value -> value.startsWith(name));
            }
            if (matches) {
                kept.add(item);
            }
        }
        JsonObject copy = showcase.deepCopy();
        copy.add("items", kept);
        return copy;
    }

    /** The page of a showcase's items that "page", "limit" and "offset" ask for; total stays. */
    private static JsonObject paged(ServerCall call, JsonObject showcase) {
        JsonArray items = showcase.getAsJsonArray("items");
        int[] window = window(call, items.size());
        JsonArray page = new JsonArray();
        for (int i = window[0]; i < window[1]; i++) {
            page.add(items.get(i));
        }
        JsonObject copy = showcase.deepCopy();
        copy.add("items", page);
        copy.addProperty("total", items.size());
        return copy;
    }

    private static int[] window(ServerCall call, int size) {
        long limit = call.longParam("limit", -1);
        long page = call.longParam("page", 1);
        long offset = call.longParam("offset", limit > 0 ? (Math.max(page, 1) - 1) * limit : 0);
        int from = (int) Math.min(Math.max(offset, 0), size);
        int to = limit > 0 ? (int) Math.min(from + limit, size) : size;
        return new int[]{from, to};
    }
}
