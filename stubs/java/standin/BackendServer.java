/*
 * Stand-in for the app's two servers (film API and apps server) and Cafebazaar's developer API,
 * for local runs and tests.
 *
 *   /filmyar/api/...         film API (titles, banners, classified rows, genres, details, episodes)
 *   /ad_apps/...             apps server (versions, subscription plans, orders, comments)
 *   /devapi/v2/api/...       Cafebazaar developer API (subscription of a purchase token)
 *   /media/<file>            small fixed body for every link url in the data
 *   /images/<name>.png       solid-colour placeholder PNG, colour derived from the name
 *   /testfile.bin            300 KB of zeros for the player's network speed test
 *
 * Catalogue data comes from a JSON file (system property standin.data, default
 * stubs/server/data.json); orders, comments and Cafebazaar subscriptions live in memory only.
 * Paths in the data ("/media/..", "/images/..") are served as absolute urls on this server.
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String FILM_API = "/filmyar/api/";
    private static final String APPS = "/ad_apps/";
    /** Keys of a title in the data file that are not copied as they are into a Movie. */
    private static final Set<String> TITLE_INTERNAL = Set.of("banner", "episodes", "links", "genres", "casts", "poster");
    /** Body served for every /media file: an mp4 "ftyp" box followed by zeros (not playable). */
    private static final byte[] MEDIA = mediaBody(4096);

    private record Reply(int status, String type, byte[] body) {}

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> cafebazaar = new ConcurrentHashMap<>();
    /** Added to the real clock by nowSeconds(); tests set it to move time forward. */
    public volatile long clockOffsetSeconds;

    public BackendServer(int port) {
        Path file = Path.of(System.getProperty("standin.data", "stubs/server/data.json"));
        try {
            data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in cannot start (data file " + file.toAbsolutePath() + ")", e);
        }
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println(s.url());
    }

    public BackendServer start() { server.start(); return this; }
    public void stop() { server.stop(0); }
    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public JsonObject data() { return data; }
    public List<JsonObject> comments() { return Collections.unmodifiableList(comments); }
    public long nowSeconds() { return System.currentTimeMillis() / 1000 + clockOffsetSeconds; }

    /** The only way to give a purchase token a Cafebazaar subscription; it starts now. */
    public void recordCafebazaarSubscription(String purchaseToken, String sku, long validUntilMillis) {
        cafebazaar.put(purchaseToken, obj("autoRenewing", true, "initiationTimestampMsec", nowSeconds() * 1000,
                "kind", "androidpublisher#subscriptionPurchase", "linkedSubscriptionToken", null,
                "sku", sku, "validUntilTimestampMsec", validUntilMillis));
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Reply r;
            try {
                r = route(ex);
            } catch (RuntimeException e) {
                r = json(500, obj("message", e.toString()));
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
            ex.getResponseBody().write(r.body());
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI());
        Matcher m;
        if (ex.getRequestMethod().equals("GET")) {
            if (path.equals(FILM_API + "movies")) return movieList(q, t -> true, path);
            if (path.equals(FILM_API + "banners")) return movieList(q, t -> flag(t, "banner"), path);
            if (path.equals(FILM_API + "classified/movies")) return classified(1);
            if (path.equals(FILM_API + "classified/series")) return classified(2);
            if (path.equals(FILM_API + "genres")) return genres(q, path);
            if ((m = match(FILM_API + "movies/(\\d+)", path)) != null) return movieDetails(m.group(1));
            if ((m = match(FILM_API + "movies/(\\d+)/episodes", path)) != null) return movieEpisodes(m.group(1));
            if ((m = match(FILM_API + "episodes/(\\d+)", path)) != null) return episode(m.group(1));
            if (path.startsWith("/media/")) return media(path);
            if (path.equals("/testfile.bin")) return new Reply(200, "application/octet-stream", new byte[300 * 1024]);
            if ((m = match("/images/([^/]+)\\.png", path)) != null) return new Reply(200, "image/png", png(m.group(1)));
            if (path.equals(APPS + "versions")) return json(200, data.get("versions"));
            if (path.equals(APPS + "subscriptions")) return json(200, data.get("subscriptions"));
            if ((m = match("/devapi/v2/api/applications/([^/]+)/subscriptions/([^/]+)/?", path)) != null)
                return cafebazaarSubscriptions(m.group(2));
        } else if (ex.getRequestMethod().equals("POST")) {
            JsonObject body = body(ex);
            if (path.equals(APPS + "orders")) return postOrder(body == null ? new JsonObject() : body);
            if (path.equals(APPS + "orders/check")) return checkOrder(body == null ? new JsonObject() : body);
            if (path.equals(APPS + "comments")) return postComment(body);
        }
        return notFound();
    }

    // ---------------------------------------------------------------- film API

    /** GET movies and banners: filter[type], filter[genres.id], filter[name], then paging. */
    private Reply movieList(Map<String, String> q, Predicate<JsonObject> base, String path) {
        int type = intParam(q, "filter[type]", 0);
        String genre = q.getOrDefault("filter[genres.id]", "").trim();
        String name = q.getOrDefault("filter[name]", "").toLowerCase(Locale.ROOT);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : titles()) {
            if (!base.test(t)) continue;
            if (type != 0 && t.get("type").getAsInt() != type) continue;
            if (!genre.isEmpty() && !ids(t, "genres").contains(genre)) continue;
            if (!lower(str(t, "name")).contains(name) && !lower(str(t, "en_name")).contains(name)) continue;
            out.add(movie(t, false));
        }
        return paged(q, out, path);
    }

    private Reply genres(Map<String, String> q, String path) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement g : data.getAsJsonArray("genres")) {
            JsonObject o = g.getAsJsonObject().deepCopy();
            o.addProperty("image", absolute(str(o, "image")));
            out.add(o);
        }
        return paged(q, out, path);
    }

    /** Rows of the home feed: each category with its active titles of the given type. */
    private Reply classified(int type) {
        JsonArray rows = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (String id : ids(category, "titles")) {
                JsonObject t = title(id);
                if (t == null || t.get("type").getAsInt() != type || !flag(t, "is_active")) continue;
                items.add(obj("id", t.get("id"), "name", t.get("name"), "poster", absolute(str(t, "poster")),
                        "type", type == 1 ? "Film" : "Series"));
            }
            if (!items.isEmpty())
                rows.add(obj("id", category.get("id"), "title", category.get("title"), "data", items, "message", null));
        }
        return json(200, rows);
    }

    private Reply movieDetails(String id) {
        JsonObject t = title(id);
        return t == null ? notFound() : json(200, obj("data", movie(t, true), "message", null));
    }

    private Reply movieEpisodes(String id) {
        JsonObject t = title(id);
        if (t == null) return notFound();
        JsonArray out = new JsonArray();
        for (JsonElement e : array(t, "episodes")) out.add(episode(e.getAsJsonObject(), t, false));
        return json(200, obj("data", out, "message", null));
    }

    private Reply episode(String id) {
        for (JsonObject t : titles())
            for (JsonElement e : array(t, "episodes"))
                if (id.equals(str(e.getAsJsonObject(), "id")))
                    return json(200, obj("data", episode(e.getAsJsonObject(), t, true), "message", null));
        return notFound();
    }

    /** Only files some link points at exist. */
    private Reply media(String path) {
        for (JsonObject t : titles()) {
            List<JsonElement> links = new ArrayList<>();
            array(t, "links").forEach(links::add);
            for (JsonElement e : array(t, "episodes")) array(e.getAsJsonObject(), "links").forEach(links::add);
            for (JsonElement l : links)
                if (path.equals(str(l.getAsJsonObject(), "url"))) return new Reply(200, "video/mp4", MEDIA);
        }
        return notFound();
    }

    /** A title as the app's Movie: poster, genres and casts expanded; links and episodes only when full. */
    private JsonObject movie(JsonObject t, boolean full) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.entrySet())
            if (!TITLE_INTERNAL.contains(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        o.add("poster", photo(str(t, "poster")));
        JsonArray genres = new JsonArray();
        for (String id : ids(t, "genres")) {
            JsonObject g = byId(data.getAsJsonArray("genres"), id);
            if (g != null) genres.add(obj("id", g.get("id"), "name", g.get("name"), "is_active", g.get("is_active")));
        }
        o.add("genres", genres);
        JsonArray casts = new JsonArray();
        for (String id : ids(t, "casts")) {
            JsonObject p = byId(data.getAsJsonArray("people"), id);
            if (p == null) continue;
            JsonObject cast = p.deepCopy();
            cast.add("photo", photo(str(p, "photo")));
            casts.add(cast);
        }
        o.add("casts", casts);
        if (full && t.has("links")) o.add("links", links(t));
        if (full && t.has("episodes")) {
            JsonArray episodes = new JsonArray();
            for (JsonElement e : array(t, "episodes")) episodes.add(episode(e.getAsJsonObject(), t, false));
            o.add("episode_details", episodes);
        }
        return o;
    }

    private JsonObject episode(JsonObject e, JsonObject title, boolean withLinks) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.entrySet())
            if (!f.getKey().equals("links")) o.add(f.getKey(), f.getValue().deepCopy());
        o.add("movie_id", title.get("id"));
        o.add("poster", photo(str(e, "poster")));
        if (withLinks) o.add("links", links(e));
        return o;
    }

    private JsonArray links(JsonObject owner) {
        JsonArray out = new JsonArray();
        for (JsonElement l : array(owner, "links")) {
            JsonObject link = l.getAsJsonObject().deepCopy();
            link.addProperty("url", absolute(str(link, "url")));
            out.add(link);
        }
        return out;
    }

    /** The three renditions of an image all point at the same placeholder. */
    private JsonElement photo(String path) {
        if (path == null) return JsonNull.INSTANCE;
        JsonObject url = obj("url", absolute(path));
        return obj("original", url, "webp", url, "thumbnail", url);
    }

    /** Laravel-style page: data, links {first,last,prev,next}, meta, message. */
    private Reply paged(Map<String, String> q, List<JsonElement> items, String path) {
        int perPage = Math.max(1, intParam(q, "per_page", 20));
        int page = Math.max(1, intParam(q, "page", 1));
        int total = items.size();
        int lastPage = Math.max(1, (total + perPage - 1) / perPage);
        long start = (long) (page - 1) * perPage;
        List<JsonElement> slice = start >= total ? List.of() : items.subList((int) start, (int) Math.min(total, start + perPage));

        String prev = page > 1 ? pageUrl(path, q, page - 1) : null;
        String next = page < lastPage ? pageUrl(path, q, page + 1) : null;
        JsonArray pageLinks = new JsonArray();
        pageLinks.add(obj("url", prev, "label", "&laquo; Previous", "active", false));
        for (int n = 1; n <= lastPage; n++) pageLinks.add(obj("url", pageUrl(path, q, n), "label", String.valueOf(n), "active", n == page));
        pageLinks.add(obj("url", next, "label", "Next &raquo;", "active", false));

        JsonArray dataArray = new JsonArray();
        slice.forEach(dataArray::add);
        JsonObject links = obj("first", pageUrl(path, q, 1), "last", pageUrl(path, q, lastPage), "prev", prev, "next", next);
        JsonObject meta = obj("current_page", page, "from", slice.isEmpty() ? null : start + 1, "last_page", lastPage,
                "links", pageLinks, "path", url() + path, "per_page", perPage,
                "to", slice.isEmpty() ? null : start + slice.size(), "total", total);
        return json(200, obj("data", dataArray, "links", links, "meta", meta, "message", null));
    }

    /** The request's own query with page set to n, so following a link keeps the filters. */
    private String pageUrl(String path, Map<String, String> q, int n) {
        Map<String, String> params = new LinkedHashMap<>(q);
        params.put("page", String.valueOf(n));
        StringBuilder sb = new StringBuilder(url()).append(path);
        char sep = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), UTF_8)).append('=').append(URLEncoder.encode(e.getValue(), UTF_8));
            sep = '&';
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- apps server

    /** Body {package_name, product, price, gateway, purchase_token, duration (days)}. */
    private Reply postOrder(JsonObject body) {
        String token = str(body, "purchase_token");
        Long days = number(body, "duration");
        if (token == null || token.isBlank())
            return json(400, obj("success", false, "message", "purchase_token is required"));
        if (days == null)
            return json(400, obj("success", false, "message", "duration (days) is required"));
        long created = nowSeconds();
        JsonObject order = body.deepCopy();
        order.addProperty("created", created);
        order.addProperty("expire", created + days * 86400);
        orders.put(token, order);
        return json(200, obj("success", true, "message", "order stored", "purchase_token", token,
                "expire_date", order.get("expire"), "created_date", order.get("created")));
    }

    /** Body {purchase_token, package_name}; the order is found by its token alone. */
    private Reply checkOrder(JsonObject body) {
        String token = str(body, "purchase_token");
        JsonObject order = token == null ? null : orders.get(token);
        if (order == null) return json(200, obj("valid", false, "message", "no order found"));
        if (order.get("expire").getAsLong() <= nowSeconds()) return json(200, obj("valid", false, "message", "order expired"));
        return json(200, obj("valid", true, "expire_date", order.get("expire"), "created_date", order.get("created"),
                "message", "order is valid", "token", token));
    }

    private Reply postComment(JsonObject body) {
        if (body == null)
            return json(400, obj("details", new JsonArray(), "message", "body must be a JSON object", "status", "error"));
        JsonElement text = body.get("comment_text");
        if (text == null || text.isJsonNull() || text.getAsString().isBlank())
            return json(200, obj("details", new JsonArray(), "message", "comment_text is required", "status", "error"));
        comments.add(body);
        return json(200, obj("details", new JsonArray(), "message", "comment stored", "status", "success"));
    }

    // ---------------------------------------------------------------- Cafebazaar

    private Reply cafebazaarSubscriptions(String token) {
        JsonObject s = cafebazaar.get(token);
        if (s == null) return json(404, obj("error", "not_found", "error_description", "no subscription found"));
        JsonArray list = new JsonArray();
        list.add(s);
        return json(200, obj("subscriptions", list));
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> titles() {
        List<JsonObject> out = new ArrayList<>();
        data.getAsJsonArray("titles").forEach(t -> out.add(t.getAsJsonObject()));
        return out;
    }

    private JsonObject title(String id) { return byId(data.getAsJsonArray("titles"), id); }

    private static JsonObject byId(JsonArray array, String id) {
        for (JsonElement e : array)
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** The ids listed under key, as strings (so "2" and 2 compare equal). */
    private static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        array(o, key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static Long number(JsonObject o, String key) {
        try {
            return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsLong() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    private static String lower(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }

    private String absolute(String path) { return path != null && path.startsWith("/") ? url() + path : path; }

    /** An object from key, value pairs; values are JsonElements, strings, numbers, booleans or null. */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static Reply json(int status, JsonElement body) { return new Reply(status, JSON, GSON.toJson(body).getBytes(UTF_8)); }

    private static Reply notFound() { return json(404, obj("message", "not found")); }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        try {
            return q.containsKey(key) ? Integer.parseInt(q.get(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> q = new LinkedHashMap<>();
        if (uri.getRawQuery() == null) return q;
        for (String pair : uri.getRawQuery().split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, UTF_8), URLDecoder.decode(value, UTF_8));
        }
        return q;
    }

    /** The request body as a JSON object, or null when it is not one. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        try {
            JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A 120x180 PNG of one colour, taken from a hash of the name so different images differ. */
    private static byte[] png(String name) throws IOException {
        int rgb = (int) UUID.nameUUIDFromBytes(name.getBytes(UTF_8)).getMostSignificantBits() & 0xFFFFFF;
        BufferedImage image = new BufferedImage(120, 180, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[120 * 180];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 120, 180, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] mediaBody(int size) {
        byte[] body = new byte[size];
        byte[] ftyp = "\0\0\0\u0018ftypisom\0\0\u0002\0isomiso2".getBytes(ISO_8859_1);
        System.arraycopy(ftyp, 0, body, 0, ftyp.length);
        return body;
    }
}
