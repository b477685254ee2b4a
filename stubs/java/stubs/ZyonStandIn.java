/*
 * Stand-in, for this machine only, for the three servers that Zyon talks to and that can't be had here:
 *  - an IPTV server speaking the Xtream-Codes player API (player_api.php, short EPG, media URLs);
 *  - the app maker's panel (MAC check and authentication, registration, portal list with branding
 *    settings, home logo and background, a QR image per portal);
 *  - TMDB (movie and episode details, images).
 * Every reply is computed from the data set in stubs/data and the request; nothing is canned.
 * It listens on 127.0.0.1 only. In tests: new ZyonStandIn(0).start(), then port() / baseUrl(), stop().
 * As a command: ZyonStandIn <port> [data dir], see the README.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ZyonStandIn {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Path dataDir;
    private HttpServer server;
    private ExecutorService executor;

    private JsonArray accounts;
    private JsonObject live;
    private JsonObject vod;
    private JsonObject series;
    private JsonObject epg;
    private JsonObject tmdb;
    private JsonObject panel;
    private Properties settings;
    private final Map<String, Long> fileTimes = new ConcurrentHashMap<>();
    /** MAC (upper case) to its [portal, username] pairs: the data's ones, then those registered while running. */
    private final Map<String, JsonArray> macs = new ConcurrentHashMap<>();

    public ZyonStandIn(int port) {
        this(port, Paths.get("stubs", "data"));
    }

    public ZyonStandIn(int port, Path dataDir) {
        this.requestedPort = port;
        this.dataDir = dataDir;
    }

    public ZyonStandIn start() throws IOException {
        accounts = read("accounts.json").getAsJsonArray();
        live = read("live.json").getAsJsonObject();
        vod = read("vod.json").getAsJsonObject();
        series = read("series.json").getAsJsonObject();
        epg = read("epg.json").getAsJsonObject();
        tmdb = read("tmdb.json").getAsJsonObject();
        panel = read("panel.json").getAsJsonObject();
        settings = loadSettings();
        for (Map.Entry<String, JsonElement> e : panel.getAsJsonObject("macs").entrySet()) {
            macs.put(e.getKey().toUpperCase(Locale.ROOT), e.getValue().getAsJsonArray().deepCopy());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ZyonStandIn standIn = new ZyonStandIn(port, args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "data")).start();
        System.out.println("Zyon stand-in listening on " + standIn.baseUrl());
    }

    private JsonElement read(String name) throws IOException {
        Path file = dataDir.resolve(name);
        fileTimes.put(name, Files.getLastModifiedTime(file).toMillis() / 1000 * 1000);
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/player_api.php")) playerApi(ex, q);
            else if (path.startsWith("/images/")) sendFile(ex, dataDir.resolve("images").resolve(fileName(path)));
            else if (path.startsWith("/t/p/")) tmdbImage(ex, path);
            else if (path.startsWith("/3/")) tmdbApi(ex, path, q);
            else if (path.matches("/(live|movie|series)/[^/]+/[^/]+/[^/]+")) media(ex, path);
            else panelRequest(ex, path, q);
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", json(error(String.valueOf(e))));
        }
    }

    // ---------------------------------------------------------------- Xtream-Codes player API

    private void playerApi(HttpExchange ex, Map<String, String> q) throws IOException {
        JsonObject account = account(q.get("username"), q.get("password"));
        String action = q.getOrDefault("action", "");
        if (account == null || (!action.isEmpty() && !isActive(account))) {
            JsonObject denied = new JsonObject();
            denied.add("user_info", account == null ? authZero() : userInfo(account));
            sendJson(ex, 200, denied, fileTimes.get("accounts.json"));
            return;
        }
        String base = base(ex);
        switch (action) {
            case "":
                JsonObject reply = new JsonObject();
                reply.add("user_info", userInfo(account));
                reply.add("server_info", serverInfo(ex));
                sendJson(ex, 200, reply, fileTimes.get("accounts.json"));
                return;
            case "get_live_categories": sendJson(ex, 200, live.get("categories"), fileTimes.get("live.json")); return;
            case "get_vod_categories": sendJson(ex, 200, vod.get("categories"), fileTimes.get("vod.json")); return;
            case "get_series_categories": sendJson(ex, 200, series.get("categories"), fileTimes.get("series.json")); return;
            case "get_live_streams": sendJson(ex, 200, list(live.getAsJsonArray("streams"), q.get("category_id"), base), fileTimes.get("live.json")); return;
            case "get_vod_streams": sendJson(ex, 200, list(vod.getAsJsonArray("streams"), q.get("category_id"), base), fileTimes.get("vod.json")); return;
            case "get_series": sendJson(ex, 200, list(series.getAsJsonArray("series"), q.get("category_id"), base), fileTimes.get("series.json")); return;
            case "get_vod_info": vodInfo(ex, q.get("vod_id"), base); return;
            case "get_series_info": seriesInfo(ex, q.get("series_id"), base); return;
            case "get_short_epg": shortEpg(ex, q.get("stream_id"), q.get("limit")); return;
            default: send(ex, 400, "application/json", json(error("unknown action: " + action)));
        }
    }

    private JsonObject account(String username, String password) {
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "username").equals(username) && str(a, "password").equals(password)) return a;
        }
        return null;
    }

    private static boolean isActive(JsonObject account) {
        return "Active".equalsIgnoreCase(status(account));
    }

    /** The data's status, but "Expired" once exp_date (Unix seconds) has passed. */
    private static String status(JsonObject account) {
        long exp = Long.parseLong(str(account, "exp_date"));
        return exp < System.currentTimeMillis() / 1000 ? "Expired" : str(account, "status");
    }

    private static JsonObject authZero() {
        JsonObject o = new JsonObject();
        o.addProperty("auth", 0);
        return o;
    }

    private static JsonObject userInfo(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("username", str(a, "username"));
        o.addProperty("password", str(a, "password"));
        o.addProperty("message", str(a, "message"));
        o.addProperty("auth", 1);
        o.addProperty("status", status(a));
        o.addProperty("exp_date", str(a, "exp_date"));
        o.addProperty("is_trial", str(a, "is_trial"));
        // active_cons is always "0" here, whereas an Xtream-Codes server reports how many streams
        // the account has open at that moment.
        o.addProperty("active_cons", "0");
        o.addProperty("created_at", str(a, "created_at"));
        o.addProperty("max_connections", str(a, "max_connections"));
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        o.add("allowed_output_formats", formats);
        return o;
    }

    private JsonObject serverInfo(HttpExchange ex) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("url", "127.0.0.1");
        o.addProperty("port", String.valueOf(port()));
        o.addProperty("https_port", "");
        o.addProperty("server_protocol", "http");
        o.addProperty("rtmp_port", "");
        o.addProperty("timezone", "UTC");
        o.addProperty("timestamp_now", now);
        o.addProperty("time_now", utc("yyyy-MM-dd HH:mm:ss", now));
        return o;
    }

    /** The items of a list, without their detail fields, numbered by place in the whole list, optionally of one category. */
    private static JsonArray list(JsonArray items, String categoryId, String base) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            num++;
            if (categoryId != null && !categoryId.isEmpty() && !inCategory(item, categoryId)) continue;
            JsonObject copy = absolute(item, base).getAsJsonObject();
            copy.remove("info");
            copy.remove("seasons");
            copy.remove("tmdb_id");
            JsonObject numbered = new JsonObject();
            numbered.addProperty("num", num);
            copy.entrySet().forEach(f -> numbered.add(f.getKey(), f.getValue()));
            out.add(numbered);
        }
        return out;
    }

    private static boolean inCategory(JsonObject item, String categoryId) {
        if (str(item, "category_id").equals(categoryId)) return true;
        JsonArray ids = item.getAsJsonArray("category_ids");
        if (ids != null) for (JsonElement id : ids) if (id.getAsString().equals(categoryId)) return true;
        return false;
    }

    private void vodInfo(HttpExchange ex, String vodId, String base) throws IOException {
        JsonObject movie = find(vod.getAsJsonArray("streams"), "stream_id", vodId);
        if (movie == null) { send(ex, 404, "application/json", json(error("no vod " + vodId))); return; }
        JsonObject info = absolute(movie.getAsJsonObject("info"), base).getAsJsonObject();
        info.addProperty("name", str(movie, "name"));
        info.addProperty("description", info.has("plot") ? str(info, "plot") : "");
        info.addProperty("actors", info.has("cast") ? str(info, "cast") : "");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"stream_id", "name", "added", "category_id", "category_ids", "container_extension", "custom_sid", "direct_source"}) {
            data.add(key, movie.get(key));
        }
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        reply.add("movie_data", data);
        sendJson(ex, 200, reply, fileTimes.get("vod.json"));
    }

    private void seriesInfo(HttpExchange ex, String seriesId, String base) throws IOException {
        JsonObject show = find(series.getAsJsonArray("series"), "series_id", seriesId);
        if (show == null) { send(ex, 404, "application/json", json(error("no series " + seriesId))); return; }
        show = absolute(show, base).getAsJsonObject();
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement s : show.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject();
            String number = str(season, "season_number");
            JsonArray list = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject().deepCopy();
                episode.addProperty("season", Integer.parseInt(number));
                episode.addProperty("custom_sid", "");
                episode.addProperty("direct_source", "");
                list.add(episode);
            }
            episodes.add(number, list);
            JsonObject summary = new JsonObject();
            summary.addProperty("air_date", str(season, "air_date"));
            summary.addProperty("episode_count", list.size());
            summary.addProperty("id", Long.parseLong(seriesId) * 100 + Integer.parseInt(number));
            summary.addProperty("name", str(season, "name"));
            summary.addProperty("overview", str(season, "overview"));
            summary.addProperty("season_number", Integer.parseInt(number));
            summary.add("vote_average", season.get("vote_average"));
            summary.addProperty("cover", str(season, "cover"));
            summary.addProperty("cover_big", str(season, "cover"));
            seasons.add(summary);
        }
        JsonObject info = show.deepCopy();
        info.remove("seasons");
        info.remove("num");
        JsonObject reply = new JsonObject();
        reply.add("seasons", seasons);
        reply.add("info", info);
        reply.add("episodes", episodes);
        sendJson(ex, 200, reply, fileTimes.get("series.json"));
    }

    /**
     * The programmes of a stream that have not ended yet, at most limit (default 4). The data gives
     * each start and length in minutes from the start of the current hour.
     */
    private void shortEpg(HttpExchange ex, String streamId, String limitText) throws IOException {
        long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
        long now = System.currentTimeMillis() / 1000;
        int limit = limitText == null || limitText.isEmpty() ? 4 : Integer.parseInt(limitText);
        JsonArray listings = new JsonArray();
        JsonArray programmes = streamId == null ? null : epg.getAsJsonArray(streamId);
        JsonObject channel = find(live.getAsJsonArray("streams"), "stream_id", streamId);
        if (programmes != null && channel != null) {
            Base64.Encoder b64 = Base64.getEncoder();
            for (JsonElement e : programmes) {
                JsonObject p = e.getAsJsonObject();
                long start = hour + p.get("start").getAsLong() * 60;
                long stop = start + p.get("length").getAsLong() * 60;
                if (stop <= now || listings.size() >= limit) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", streamId + "-" + start);
                item.addProperty("epg_id", streamId);
                item.addProperty("title", b64.encodeToString(str(p, "title").getBytes(StandardCharsets.UTF_8)));
                item.addProperty("lang", "pt");
                item.addProperty("start", utc("yyyy-MM-dd HH:mm:ss", start));
                item.addProperty("end", utc("yyyy-MM-dd HH:mm:ss", stop));
                item.addProperty("description", b64.encodeToString(str(p, "description").getBytes(StandardCharsets.UTF_8)));
                item.addProperty("channel_id", str(channel, "epg_channel_id"));
                item.addProperty("start_timestamp", String.valueOf(start));
                item.addProperty("stop_timestamp", String.valueOf(stop));
                listings.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("epg_listings", listings);
        sendJson(ex, 200, reply, Math.max(fileTimes.get("epg.json"), hour * 1000));
    }

    /** /live|movie|series/<user>/<pass>/<id>.<ext>: the sample media for a known id and an active account. */
    private void media(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        String kind = parts[1];
        JsonObject account = account(decode(parts[2]), decode(parts[3]));
        if (account == null || !isActive(account)) { send(ex, 403, "text/plain", bytes("forbidden")); return; }
        String file = parts[4];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1);
        boolean known;
        if (kind.equals("live")) {
            known = find(live.getAsJsonArray("streams"), "stream_id", id) != null && (ext.equals("ts") || ext.equals("m3u8"));
        } else if (kind.equals("movie")) {
            JsonObject movie = find(vod.getAsJsonArray("streams"), "stream_id", id);
            known = movie != null && str(movie, "container_extension").equals(ext);
        } else {
            JsonObject episode = episode(id);
            known = episode != null && str(episode, "container_extension").equals(ext);
        }
        if (!known) { send(ex, 404, "text/plain", bytes("not found")); return; }
        if (ext.equals("m3u8")) {
            // An Xtream-Codes server's live HLS playlist lists the stream's own advancing
            // segments; this one always names a single 10-second segment, the same path ending in
            // .ts, which then returns the sample file.
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:10.0,\n" + path.substring(0, path.length() - "m3u8".length()) + "ts\n";
            send(ex, 200, "application/vnd.apple.mpegurl", bytes(playlist));
            return;
        }
        // Every known movie, episode or live id gets the bytes of media/sample.ts, with only the
        // Content-Type following the extension (mkv as video/x-matroska, mp4 as video/mp4),
        // whereas an Xtream-Codes server streams each item's own file.
        String type = ext.equals("ts") ? "video/mp2t" : ext.equals("mkv") ? "video/x-matroska" : "video/" + ext;
        send(ex, 200, type, Files.readAllBytes(dataDir.resolve("media").resolve("sample.ts")));
    }

    private JsonObject episode(String id) {
        for (JsonElement show : series.getAsJsonArray("series")) {
            for (JsonElement season : show.getAsJsonObject().getAsJsonArray("seasons")) {
                JsonObject e = find(season.getAsJsonObject().getAsJsonArray("episodes"), "id", id);
                if (e != null) return e;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- TMDB

    private void tmdbApi(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String key = str(panel.getAsJsonObject("settings"), "tmdb_key");
        // Only the api_key query parameter is accepted; TMDB also authorizes a request that
        // carries a read access token in an Authorization: Bearer header, which gets this 401
        // here.
        if (!key.equals(q.get("api_key"))) {
            send(ex, 401, "application/json", json(tmdbStatus(7, "Invalid API key: You must be granted a valid key.")));
            return;
        }
        String[] p = path.split("/");
        JsonObject found = null;
        // Only movie details by id and the two episode lookups are served, and query parameters
        // such as language are ignored; other TMDB endpoints such as search, configuration or TV
        // show details fall through to the status-34 404 here, while TMDB answers them.
        if (p.length == 4 && p[2].equals("movie")) {
            found = find(tmdb.getAsJsonArray("movies"), "id", p[3]);
        } else if (p.length == 5 && p[2].equals("tv") && p[3].equals("episode")) {
            for (JsonElement show : tmdb.getAsJsonArray("tv")) {
                JsonObject e = find(show.getAsJsonObject().getAsJsonArray("episodes"), "id", p[4]);
                if (e != null) found = tmdbEpisode(show.getAsJsonObject(), e);
            }
        } else if (p.length == 8 && p[2].equals("tv") && p[4].equals("season") && p[6].equals("episode")) {
            JsonObject show = find(tmdb.getAsJsonArray("tv"), "id", p[3]);
            if (show != null) {
                for (JsonElement e : show.getAsJsonArray("episodes")) {
                    JsonObject episode = e.getAsJsonObject();
                    if (str(episode, "season_number").equals(p[5]) && str(episode, "episode_number").equals(p[7])) {
                        found = tmdbEpisode(show, episode);
                    }
                }
            }
        }
        if (found == null) { send(ex, 404, "application/json", json(tmdbStatus(34, "The resource you requested could not be found."))); return; }
        sendJson(ex, 200, found, fileTimes.get("tmdb.json"));
    }

    private static JsonObject tmdbEpisode(JsonObject show, JsonObject episode) {
        JsonObject o = episode.deepCopy();
        o.add("show_id", show.get("id"));
        return o;
    }

    private static JsonObject tmdbStatus(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status_message", message);
        o.addProperty("success", false);
        return o;
    }

    /** /t/p/<size>/<file>: the data's image of that name, at any size. */
    private void tmdbImage(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        // TMDB's image service scales the picture to the size segment (w500, original and so on);
        // here that segment only has to be present, and the same file comes back whatever it says.
        if (p.length != 5) { send(ex, 404, "text/plain", bytes("not found")); return; }
        sendFile(ex, dataDir.resolve("images").resolve(fileName(path)));
    }

    // ---------------------------------------------------------------- the maker's panel

    /*
     * The panel's paths and keys come from the program's settings file, zyon.properties (see
     * com.fenriren.zyon.utils.AppSettings), the same place navigation.BeaconOverlay builds them from:
     * panel.base_url gives the base path, panel.path.* the endpoints under it, panel.qr_url and
     * panel.qr_manual_url the QR images; {name} marks are the caller's values. The MAC check and
     * the MAC authentication answer {"data": Base64("<ciphertext>!<split>")}, the panel JSON split in
     * two, each half AES/ECB/PKCS5 with panel.decrypt_key1 / panel.decrypt_key2, as
     * PanelService.decryptEncryptedPayload reads it.
     */
    private void panelRequest(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String token = setting("native.panel_api_token");
        boolean panelPath = path.equals(panelBasePath()) || path.startsWith(panelBasePath() + "/");
        if (panelPath && !token.isEmpty() && !token.equals(ex.getRequestHeaders().getFirst("X-API-KEY"))) {
            send(ex, 401, "application/json", json(error("bad X-API-KEY")));
            return;
        }
        Map<String, String> m;
        if ((m = match("panel.path.index", path, q)) != null) {
            sendEncrypted(ex, panelReply(decodeMac(m.get("mac")), base(ex)));
        } else if ((m = match("panel.path.mac_auth", path, q)) != null) {
            JsonObject device;
            try {
                JsonObject request = JsonParser.parseString(new String(body(ex), StandardCharsets.UTF_8)).getAsJsonObject();
                device = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(str(request, "data")), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                send(ex, 400, "application/json", json(error("expects POST {\"data\": Base64({\"mac_address\": ...})}")));
                return;
            }
            sendEncrypted(ex, panelReply(str(device, "mac_address"), base(ex)));
        } else if ((m = match("panel.path.register", path, q)) != null) {
            register(ex, new String(body(ex), StandardCharsets.UTF_8));
        } else if ((m = match("panel.path.add", path, q)) != null) {
            register(ex, m.get("data"));
        } else if ((m = match("panel.path.logo", path, q)) != null) {
            sendFile(ex, dataDir.resolve("images").resolve(str(panel, "home_logo")));
        } else if ((m = match("panel.path.background", path, q)) != null) {
            sendFile(ex, dataDir.resolve("images").resolve(str(panel, "home_background")));
        } else if ((m = match("panel.qr_url", path, q)) != null || (m = match("panel.qr_manual_url", path, q)) != null) {
            JsonObject portal = find(panel.getAsJsonArray("portals"), "id", m.get("portal"));
            if (portal == null) send(ex, 404, "text/plain", bytes("no portal"));
            else sendFile(ex, dataDir.resolve("images").resolve(str(portal, "qr")));
        } else if (match("page.sport", path, q) != null) {
            sendPage(ex, "Agenda esportiva", sportsAgenda());
        } else if (match("page.ads", path, q) != null) {
            sendPage(ex, "Anúncios", escape(str(panel.getAsJsonObject("settings"), "Nota_Rodape")));
        } else {
            send(ex, 404, "text/plain", bytes("not found"));
        }
    }

    /** The maker's sports page: what the channels of the sports category show now and next, from the EPG. */
    private String sportsAgenda() {
        long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
        long now = System.currentTimeMillis() / 1000;
        StringBuilder html = new StringBuilder("<ul>");
        for (JsonElement c : live.getAsJsonArray("streams")) {
            JsonObject channel = c.getAsJsonObject();
            JsonArray programmes = epg.getAsJsonArray(str(channel, "stream_id"));
            if (programmes == null || !str(channel, "category_id").equals(sportsCategory())) continue;
            for (JsonElement e : programmes) {
                JsonObject p = e.getAsJsonObject();
                long start = hour + p.get("start").getAsLong() * 60;
                if (start + p.get("length").getAsLong() * 60 <= now) continue;
                html.append("<li>").append(utc("HH:mm", start)).append(" UTC · ").append(escape(str(channel, "name")))
                        .append(" · ").append(escape(str(p, "title"))).append("</li>");
            }
        }
        return html.append("</ul>").toString();
    }

    /** The live category whose name holds one of the panel's sports keywords (Canais_Esporte) or "esport". */
    private String sportsCategory() {
        String keywords = str(panel.getAsJsonObject("settings"), "Canais_Esporte") + ",esport";
        for (JsonElement c : live.getAsJsonArray("categories")) {
            String name = str(c.getAsJsonObject(), "category_name").toLowerCase(Locale.ROOT);
            for (String k : keywords.split(",")) {
                if (!k.isBlank() && name.contains(k.trim().toLowerCase(Locale.ROOT))) return str(c.getAsJsonObject(), "category_id");
            }
        }
        return "";
    }

    private static void sendPage(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", bytes("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>"));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The panel JSON for a device: the settings, and a portal URL with credentials for each account of a registered MAC. */
    private JsonObject panelReply(String mac, String base) {
        JsonObject reply = panel.getAsJsonObject("settings").deepCopy();
        JsonArray urls = new JsonArray();
        JsonArray entries = mac == null ? null : macs.get(mac.toUpperCase(Locale.ROOT));
        if (entries != null) {
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject portal = find(panel.getAsJsonArray("portals"), "id", str(entry, "portal"));
                JsonObject account = find(accounts, "username", str(entry, "username"));
                if (portal == null || account == null) continue;
                JsonObject url = new JsonObject();
                url.addProperty("id", str(portal, "id"));
                url.addProperty("name", str(portal, "name"));
                // No route here serves /get.php: it falls to panelRequest and gets an error reply
                // unless a panel template happens to match it, whereas an Xtream-Codes server
                // answers get.php with an M3U playlist of the account's streams.
                url.addProperty("url", base + "/get.php?username=" + str(account, "username") + "&password="
                        + str(account, "password") + "&type=m3u_plus&output=ts");
                urls.add(url);
            }
        }
        reply.add("urls", urls);
        return reply;
    }

    /**
     * Registers an account with the panel for a MAC: the data (JSON as nativeBuildPanelRegistrationData
     * builds it, Base64 of JSON, or form fields, "data" holding any of these) names username,
     * password and mac_address, and the account must exist with that password. It joins the portal
     * that the data names, or the panel's first one.
     */
    private void register(HttpExchange ex, String data) throws IOException {
        Map<String, String> f = registrationFields(data == null ? "" : data.trim(), 0);
        String username = first(f, "username", "user");
        String password = first(f, "password", "pass");
        String mac = first(f, "mac", "mac_address");
        if (mac.isEmpty() || account(username, password) == null) {
            JsonObject refused = new JsonObject();
            refused.addProperty("success", 0);
            refused.addProperty("message", mac.isEmpty() ? "no mac" : "unknown account");
            send(ex, 400, "application/json", json(refused));
            return;
        }
        JsonObject portal = find(panel.getAsJsonArray("portals"), "id", first(f, "portal_id", "portal"));
        String portalId = str(portal != null ? portal : panel.getAsJsonArray("portals").get(0).getAsJsonObject(), "id");
        JsonArray entries = macs.computeIfAbsent(mac.toUpperCase(Locale.ROOT), k -> new JsonArray());
        synchronized (entries) {
            boolean known = false;
            for (JsonElement e : entries) known |= str(e.getAsJsonObject(), "username").equals(username);
            if (!known) {
                JsonObject entry = new JsonObject();
                entry.addProperty("portal", portalId);
                entry.addProperty("username", username);
                entries.add(entry);
            }
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("success", 1);
        ok.addProperty("message", "registered " + username + " for " + mac);
        send(ex, 200, "application/json", json(ok));
    }

    private static Map<String, String> registrationFields(String data, int depth) {
        Map<String, String> out = new LinkedHashMap<>();
        if (data.isEmpty() || depth > 3) return out;
        if (data.startsWith("{")) {
            JsonObject o = JsonParser.parseString(data).getAsJsonObject();
            if (o.has("data") && o.get("data").isJsonPrimitive()) return registrationFields(str(o, "data").trim(), depth + 1);
            o.entrySet().forEach(e -> out.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            return out;
        }
        try {
            String decoded = new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8).trim();
            if (decoded.startsWith("{")) return registrationFields(decoded, depth + 1);
        } catch (IllegalArgumentException notBase64) {
            // form fields
        }
        Map<String, String> form = query(data);
        return form.containsKey("data") ? registrationFields(form.get("data").trim(), depth + 1) : form;
    }

    private static String first(Map<String, String> f, String... keys) {
        for (String k : keys) if (f.get(k) != null && !f.get(k).isEmpty()) return f.get(k);
        return "";
    }

    /** The MAC in an index request: base64(base64(mac + "afea")) as DeviceIdentity encodes it, or plain Base64. */
    private static String decodeMac(String encoded) {
        if (encoded == null) return null;
        try {
            String once = new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
            try {
                String twice = new String(Base64.getMimeDecoder().decode(once), StandardCharsets.UTF_8);
                if (twice.endsWith("afea")) return twice.substring(0, twice.length() - 4);
            } catch (IllegalArgumentException notTwice) {
                // plain Base64, PanelService's fallback
            }
            return once;
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }

    private void sendEncrypted(HttpExchange ex, JsonObject reply) throws IOException {
        String plain = GSON.toJson(reply);
        // each half is trimmed after decryption: split where neither side is whitespace
        int split = plain.length() / 2;
        while (split < plain.length() - 1 && (Character.isWhitespace(plain.charAt(split - 1)) || Character.isWhitespace(plain.charAt(split)))) split++;
        String part1 = aes(setting("panel.decrypt_key1"), plain.substring(0, split));
        String part2 = aes(setting("panel.decrypt_key2"), plain.substring(split));
        String wrapped = part1 + part2 + "!" + part1.length();
        JsonObject body = new JsonObject();
        body.addProperty("data", Base64.getEncoder().encodeToString(bytes(wrapped)));
        send(ex, 200, "application/json", json(body));
    }

    private static String aes(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes(key), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(bytes(text)));
        } catch (Exception e) {
            throw new IllegalStateException("panel key: " + e, e);
        }
    }

    /**
     * The captured {name} values when the request matches the setting's template (a path under
     * panel.base_url, or a whole URL), else null.
     */
    private Map<String, String> match(String key, String path, Map<String, String> q) {
        String template = setting(key);
        if (template.isEmpty()) return null;
        template = template.contains("://") ? template.replaceFirst("^[A-Za-z]+://[^/]*", "")
                : panelBasePath() + "/" + template.replaceFirst("^/+", "");
        int mark = template.indexOf('?');
        String[] want = (mark < 0 ? template : template.substring(0, mark)).split("/", -1);
        String[] have = path.split("/", -1);
        if (want.length != have.length) return null;
        Map<String, String> found = new LinkedHashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].matches("\\{\\w+}")) found.put(want[i].substring(1, want[i].length() - 1), decode(have[i]));
            else if (!want[i].equals(have[i])) return null;
        }
        if (mark >= 0) {
            for (Map.Entry<String, String> p : query(template.substring(mark + 1)).entrySet()) {
                String value = q.get(p.getKey());
                if (value == null) return null;
                if (p.getValue().matches("\\{\\w+}")) found.put(p.getValue().substring(1, p.getValue().length() - 1), value);
                else if (!p.getValue().equals(value)) return null;
            }
        }
        return found;
    }

    private String panelBasePath() {
        return setting("panel.base_url").replaceFirst("^[A-Za-z]+://[^/]*", "").replaceFirst("/+$", "");
    }

    /** A setting as AppSettings reads it: a system property of that name, else zyon.properties; ${key} resolved. */
    private String setting(String key) {
        String raw = System.getProperty(key, settings.getProperty(key, ""));
        Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(raw.trim());
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(setting(m.group(1))));
        return m.appendTail(sb).toString();
    }

    private static Properties loadSettings() throws IOException {
        Properties p = new Properties();
        InputStream in = ZyonStandIn.class.getClassLoader().getResourceAsStream("zyon.properties");
        Path file = Paths.get("src", "main", "resources", "zyon.properties");
        if (in == null && Files.isRegularFile(file)) in = Files.newInputStream(file);
        if (in != null) try (InputStream s = in) { p.load(new java.io.InputStreamReader(s, StandardCharsets.UTF_8)); }
        return p;
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A copy in which each string that is a path of the data's images ("/images/...") is made absolute. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/images/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(absolute(x, base)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(f -> out.add(f.getKey(), absolute(f.getValue(), base)));
            return out;
        }
        return e;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static String utc(String pattern, long seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
    }

    /** The last segment of a path; one that could leave its folder becomes a name that no file has. */
    private static String fileName(String path) {
        String name = decode(path.substring(path.lastIndexOf('/') + 1));
        return name.contains("/") || name.contains("\\") || name.startsWith(".") ? "-" : name;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Query parameters, decoded; the last of a repeated name wins. */
    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) out.put(decode(pair), "");
            else out.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] json(JsonElement e) {
        return bytes(GSON.toJson(e));
    }

    /**
     * A JSON reply with an ETag (a digest of the body) and a Last-Modified; a GET whose
     * If-None-Match holds that ETag, or, without If-None-Match, whose If-Modified-Since is not
     * older than Last-Modified, gets 304 and no body.
     */
    private static void sendJson(HttpExchange ex, int status, JsonElement body, long lastModifiedMillis) throws IOException {
        byte[] data = json(body);
        String etag = "\"" + digest(data) + "\"";
        String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(new Date(lastModifiedMillis).toInstant(), java.time.ZoneOffset.UTC));
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("Last-Modified", lastModified);
        String ifNoneMatch = ex.getRequestHeaders().getFirst("If-None-Match");
        String ifModifiedSince = ex.getRequestHeaders().getFirst("If-Modified-Since");
        boolean notModified;
        if (ifNoneMatch != null) {
            notModified = List.of(ifNoneMatch.split(",")).stream().map(String::trim)
                    .anyMatch(t -> t.equals(etag) || t.equals("W/" + etag) || t.equals("*"));
        } else if (ifModifiedSince != null) {
            long since;
            try {
                since = ZonedDateTime.parse(ifModifiedSince.trim(), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                since = -1;
            }
            notModified = since >= lastModifiedMillis;
        } else {
            notModified = false;
        }
        if (notModified && ex.getRequestMethod().equals("GET") && status == 200) {
            ex.sendResponseHeaders(304, -1);
            return;
        }
        send(ex, status, "application/json; charset=utf-8", data);
    }

    private static String digest(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendFile(HttpExchange ex, Path file) throws IOException {
        if (!Files.isRegularFile(file)) { send(ex, 404, "text/plain", bytes("not found")); return; }
        String name = file.getFileName().toString();
        send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
