// Stand-in for Spotify's accounts service and Web API, and for the app's token middleware, on the
// stub server: it signs in the account named in spotify.json (beside this file), issues codes and
// tokens, and answers the Web API calls the app makes from the users and playlists in that file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class SpotifyService {

    static final String DATA = "stubs/server/stubserver/spotify.json";
    /**
     * Spotify's access tokens stop working once expires_in seconds have passed. Here the value is
     * only reported and nothing removes an entry from accessTokens, so a token stays valid for as
     * long as the server runs.
     */
    private static final int TOKEN_SECONDS = 3600;
    private static final Pattern USER_PLAYLISTS = Pattern.compile("/v1/users/([^/]+)/playlists");
    private static final Pattern IMAGE = Pattern.compile("/images/([0-9a-f]{6})\\.png");

    private final JsonObject data;
    /** Issued and not yet exchanged codes, issued access tokens and refresh tokens: each to its user id. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public SpotifyService(HttpServer server) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server.createContext("/authorize", this::authorize);
        server.createContext("/api/token", this::token);
        server.createContext("/swap", this::swap);
        server.createContext("/refresh", this::refresh);
        server.createContext("/v1/", this::webApi);
        server.createContext("/images/", this::image);
    }

    /**
     * Signs the data file's account in and gives a code or an access token, by response_type. A
     * browser (Accept: text/html) is redirected to redirect_uri with them (a token in the
     * fragment); any other client gets them as JSON.
     */
    private void authorize(HttpExchange exchange) throws IOException {
        // Spotify's /authorize shows a login and consent page, rejects a redirect_uri that is not
        // registered for the client, and always answers with a redirect. Here no page is shown and
        // the account from the data file is signed in at once. client_id and redirect_uri only
        // have to be present, and a client that does not accept HTML gets JSON instead of a
        // redirect.
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String redirectUri = query.get("redirect_uri");
        if (query.get("client_id") == null || redirectUri == null) {
            StubServer.sendJson(exchange, 400, error("invalid_request", "client_id and redirect_uri are required"));
            return;
        }
        String account = data.get("account").getAsString();
        String type = query.get("response_type");
        JsonObject answer = new JsonObject();
        if ("code".equals(type)) {
            answer.addProperty("code", issue(codes, account));
        } else if ("token".equals(type)) {
            answer.addProperty("access_token", issue(accessTokens, account));
            answer.addProperty("token_type", "Bearer");
            answer.addProperty("expires_in", TOKEN_SECONDS);
        } else {
            answer.addProperty("error", "unsupported_response_type");
        }
        if (query.get("state") != null) {
            answer.addProperty("state", query.get("state"));
        }
        String accept = exchange.getRequestHeaders().getFirst("Accept");
        if (accept != null && accept.contains("text/html")) {
            StringBuilder fields = new StringBuilder();
            for (Map.Entry<String, JsonElement> field : answer.entrySet()) {
                fields.append(fields.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                        .append(URLEncoder.encode(field.getValue().getAsString(), "UTF-8"));
            }
            String separator = answer.has("access_token") ? "#" : "?";
            exchange.getResponseHeaders().set("Location", redirectUri + separator + fields);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else {
            StubServer.sendJson(exchange, answer.has("error") ? 400 : 200, answer);
        }
    }

    /** The accounts token endpoint: a code or a refresh token for new tokens, for an authenticated client. */
    private void token(HttpExchange exchange) throws IOException {
        // Spotify's token endpoint checks the client id and secret. Here any Authorization header
        // passes and its value is never read, and a JSON body is accepted as well as the form body
        // Spotify takes.
        if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
            StubServer.sendJson(exchange, 401, error("invalid_client", "client authentication is required"));
            return;
        }
        Map<String, String> body = body(exchange);
        String grant = body.get("grant_type");
        if ("authorization_code".equals(grant)) {
            sendTokens(exchange, take(codes, body.get("code")), true);
        } else if ("refresh_token".equals(grant)) {
            sendTokens(exchange, find(refreshTokens, body.get("refresh_token")), false);
        } else {
            StubServer.sendJson(exchange, 400, error("unsupported_grant_type", "grant_type must be authorization_code or refresh_token"));
        }
    }

    /** The middleware's code swap: a code for an access and a refresh token. */
    private void swap(HttpExchange exchange) throws IOException {
        sendTokens(exchange, take(codes, body(exchange).get("code")), true);
    }

    /** The middleware's refresh: a refresh token for a new access token. */
    private void refresh(HttpExchange exchange) throws IOException {
        sendTokens(exchange, find(refreshTokens, body(exchange).get("refresh_token")), false);
    }

    private void sendTokens(HttpExchange exchange, String user, boolean withRefreshToken) throws IOException {
        if (user == null) {
            StubServer.sendJson(exchange, 400, error("invalid_grant", "unknown or used code or refresh token"));
            return;
        }
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", issue(accessTokens, user));
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("expires_in", TOKEN_SECONDS);
        if (withRefreshToken) {
            tokens.addProperty("refresh_token", issue(refreshTokens, user));
        }
        StubServer.sendJson(exchange, 200, tokens);
    }

    /** GET /v1/me, /v1/me/playlists and /v1/users/{id}/playlists, for a token issued here. */
    private void webApi(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String user = authorization != null && authorization.startsWith("Bearer ")
                ? find(accessTokens, authorization.substring("Bearer ".length())) : null;
        if (user == null) {
            StubServer.sendJson(exchange, 401, apiError(401, authorization == null ? "No token provided" : "Invalid access token"));
            return;
        }
        // The Web API also takes other methods on paths like these, such as POST
        // /v1/users/{id}/playlists to create a playlist. Here every method but GET gets 405, and
        // only after the token check has passed.
        if (!"GET".equals(exchange.getRequestMethod())) {
            StubServer.sendJson(exchange, 405, apiError(405, "Method not allowed"));
            return;
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        Matcher userPlaylists = USER_PLAYLISTS.matcher(path);
        if (path.equals("/v1/me")) {
            JsonObject me = user(user).deepCopy();
            me.remove("follows");
            me.addProperty("href", base + "/v1/users/" + user);
            StubServer.sendJson(exchange, 200, me);
        } else if (path.equals("/v1/me/playlists")) {
            JsonArray follows = user(user).getAsJsonArray("follows");
            List<JsonObject> playlists = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("playlists")) {
                JsonObject playlist = element.getAsJsonObject();
                if (playlist.get("owner").getAsString().equals(user) || follows.contains(playlist.get("id"))) {
                    playlists.add(playlist(base, playlist));
                }
            }
            StubServer.sendJson(exchange, 200, page(base + path, query, playlists));
        } else if (userPlaylists.matches() && user(userPlaylists.group(1)) != null) {
            String owner = userPlaylists.group(1);
            List<JsonObject> playlists = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("playlists")) {
                JsonObject playlist = element.getAsJsonObject();
                if (playlist.get("owner").getAsString().equals(owner)
                        && (playlist.get("public").getAsBoolean() || owner.equals(user))) {
                    playlists.add(playlist(base, playlist));
                }
            }
            StubServer.sendJson(exchange, 200, page(base + path, query, playlists));
        } else {
            StubServer.sendJson(exchange, 404, apiError(404, "Not found."));
        }
    }

    /** A playlist cover: a square of the colour its name gives. */
    private void image(HttpExchange exchange) throws IOException {
        Matcher name = IMAGE.matcher(exchange.getRequestURI().getPath());
        if (!name.matches()) {
            StubServer.sendJson(exchange, 404, apiError(404, "Not found."));
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = Integer.parseInt(name.group(1), 16);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StubServer.send(exchange, 200, "image/png", png.toByteArray());
    }

    private JsonObject user(String id) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A playlist of the data file as the Web API lists it. */
    private JsonObject playlist(String base, JsonObject stored) {
        String id = stored.get("id").getAsString();
        JsonObject owner = new JsonObject();
        JsonObject ownerUser = user(stored.get("owner").getAsString());
        for (String field : new String[] {"id", "display_name", "type", "uri"}) {
            owner.add(field, ownerUser.get(field));
        }
        JsonObject image = new JsonObject();
        image.addProperty("url", base + "/images/" + stored.get("image").getAsString() + ".png");
        image.addProperty("height", 64);
        image.addProperty("width", 64);
        JsonArray images = new JsonArray();
        images.add(image);
        JsonObject tracks = new JsonObject();
        tracks.addProperty("href", base + "/v1/playlists/" + id + "/tracks");
        tracks.add("total", stored.get("tracks"));

        JsonObject playlist = new JsonObject();
        playlist.add("collaborative", stored.get("collaborative"));
        playlist.addProperty("href", base + "/v1/playlists/" + id);
        playlist.addProperty("id", id);
        playlist.add("images", images);
        playlist.add("name", stored.get("name"));
        playlist.add("owner", owner);
        playlist.add("public", stored.get("public"));
        playlist.add("tracks", tracks);
        playlist.addProperty("type", "playlist");
        playlist.addProperty("uri", "spotify:playlist:" + id);
        return playlist;
    }

    /** One page of items, by the limit (default 20, at most 50) and offset of the query. */
    private static JsonObject page(String href, Map<String, String> query, List<JsonObject> items) {
        int limit = Math.min(50, query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 20);
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
            page.add(items.get(i));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("href", href + "?offset=" + offset + "&limit=" + limit);
        pager.add("items", page);
        pager.addProperty("limit", limit);
        pager.addProperty("next", offset + limit < items.size() ? href + "?offset=" + (offset + limit) + "&limit=" + limit : null);
        pager.addProperty("offset", offset);
        pager.addProperty("previous", offset > 0 ? href + "?offset=" + Math.max(0, offset - limit) + "&limit=" + limit : null);
        pager.addProperty("total", items.size());
        return pager;
    }

    private String issue(Map<String, String> issued, String user) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String value = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        issued.put(value, user);
        return value;
    }

    private static String find(Map<String, String> issued, String value) {
        return value == null ? null : issued.get(value);
    }

    /** A code is good for one exchange only. */
    private static String take(Map<String, String> issued, String value) {
        return value == null ? null : issued.remove(value);
    }

    /** The fields of a JSON or a form body. */
    private static Map<String, String> body(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            if (contentType != null && contentType.contains("json")) {
                Map<String, String> fields = new HashMap<>();
                JsonElement json = JsonParser.parseReader(reader);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                        if (field.getValue().isJsonPrimitive()) {
                            fields.put(field.getKey(), field.getValue().getAsString());
                        }
                    }
                }
                return fields;
            }
            StringBuilder form = new StringBuilder();
            char[] buffer = new char[1024];
            for (int n; (n = reader.read(buffer)) != -1; ) {
                form.append(buffer, 0, n);
            }
            return params(form.toString());
        }
    }

    private static Map<String, String> params(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static JsonObject error(String error, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("error", error);
        json.addProperty("error_description", description);
        return json;
    }

    private static JsonObject apiError(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        return json;
    }

}
