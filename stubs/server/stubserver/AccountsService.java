/*
 * Registers one handler on /auth, /signin and /customers. Before routing, the handler parses each
 * request body as JSON, treats a body that is not an object as empty, and records the notification
 * token and cookie of that request. Routing is synchronized, so the customer list, the client
 * tokens and the id counter change under one lock. Any runtime failure while parsing or routing
 * becomes a 400 reply.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own REST backend (accounts), written from the app's calls: POST auth
 * issues client tokens, POST signin checks a customer's email and password, POST customers
 * registers a customer by the database form or by Facebook, and POST
 * customers/recovery-password-mail sends (here: prints) a recovery mail. Customers and tokens
 * are kept in memory while the server runs. Errors are {"error": text} or
 * {"errors": {field: text}}. Facebook access tokens are taken as given: Facebook's servers, which
 * would check them, can't be reached.
 */
public class AccountsService {

    private static final Pattern EMAIL = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}");

    private final Set<String> clientTokens = new HashSet<>();
    private final List<Customer> customers = new ArrayList<>();
    private int lastId;
    /** The X-app-notification-token of the last request: where the backend would push to. */
    volatile String notificationToken;
    /** The Cookie header of the last request. */
    volatile String cookie;

    private static class Customer {
        String id, loginToken, name, surname, email, country, countryProfile, salt, passwordHash, socialId;
    }

    private static class Reply {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    public AccountsService(HttpServer server) {
        server.createContext("/auth", this::handle);
        server.createContext("/signin", this::handle);
        server.createContext("/customers", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            notificationToken = exchange.getRequestHeaders().getFirst("X-app-notification-token");
            cookie = exchange.getRequestHeaders().getFirst("Cookie");
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), authorization,
                    json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            reply = error(400, "Malformed request: " + e.getMessage());
        }
        StubServer.sendJson(exchange, reply.code, reply.body);
    }

    private synchronized Reply route(String method, String path, String authorization, JsonObject body) {
        if (!"POST".equals(method)) {
            return error(405, "Method not allowed");
        }
        switch (path) {
            case "/auth":
                return auth(body);
            case "/signin":
                return clientTokens.contains(bearer(authorization)) ? signIn(body) : error(401, "Invalid client token");
            case "/customers":
                return clientTokens.contains(bearer(authorization)) || find(c -> c.loginToken.equals(bearer(authorization))) != null
                        ? registerCustomer(body) : error(401, "Invalid token");
            case "/customers/recovery-password-mail":
                return clientTokens.contains(bearer(authorization)) ? recoverPassword(body) : error(401, "Invalid client token");
            default:
                return error(404, "Not found: " + path);
        }
    }

    private Reply auth(JsonObject body) {
        if (text(body, "clientId").isEmpty() || text(body, "clientSecret").isEmpty()) {
            return error(401, "Invalid client credentials");
        }
        String token = UUID.randomUUID().toString();
        clientTokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return new Reply(200, answer);
    }

    private Reply signIn(JsonObject body) {
        String email = text(body, "email").toLowerCase();
        Customer customer = find(c -> c.email.equals(email));
        if (customer == null || customer.passwordHash == null
                || !customer.passwordHash.equals(hash(customer.salt, text(body, "password")))) {
            return error(401, "Correo o contraseña incorrectos");
        }
        return new Reply(200, toJson(customer));
    }

    private Reply registerCustomer(JsonObject body) {
        JsonObject metadata = body.has("metadata") && body.get("metadata").isJsonObject() ? body.getAsJsonObject("metadata") : new JsonObject();
        JsonObject hidden = body.has("hidden") && body.get("hidden").isJsonObject() ? body.getAsJsonObject("hidden") : new JsonObject();
        String type = text(hidden, "type");
        String email = text(metadata, "email").toLowerCase();

        if ("facebook".equals(type)) {
            String socialId = text(hidden, "socialId");
            JsonObject errors = new JsonObject();
            if (socialId.isEmpty()) errors.addProperty("socialId", "Falta el identificador de Facebook");
            if (text(hidden, "accessToken").isEmpty()) errors.addProperty("accessToken", "Falta el token de Facebook");
            if (errors.size() > 0) return new Reply(422, errorsObject(errors));

            Customer customer = find(c -> socialId.equals(c.socialId));
            if (customer != null) return new Reply(200, toJson(customer));
            customer = email.isEmpty() ? null : find(c -> c.email.equals(email));
            if (customer != null) {
                customer.socialId = socialId;
                return new Reply(200, toJson(customer));
            }
            customer = newCustomer(metadata, email);
            customer.socialId = socialId;
            return new Reply(201, toJson(customer));
        }

        if (!"database".equals(type)) {
            JsonObject errors = new JsonObject();
            errors.addProperty("type", "Tipo de registro desconocido: " + type);
            return new Reply(422, errorsObject(errors));
        }
        String password = text(metadata, "password");
        JsonObject errors = new JsonObject();
        if (text(metadata, "name").isEmpty()) errors.addProperty("name", "El nombre es obligatorio");
        if (!EMAIL.matcher(email).matches()) errors.addProperty("email", "El correo no es válido");
        else if (find(c -> c.email.equals(email)) != null) errors.addProperty("email", "Ya existe un cliente con ese correo");
        if (text(metadata, "country").isEmpty()) errors.addProperty("country", "El país es obligatorio");
        if (password.isEmpty()) errors.addProperty("password", "La contraseña es obligatoria");
        else if (!password.equals(text(metadata, "passwordConfirmation"))) errors.addProperty("passwordConfirmation", "Las contraseñas no coinciden");
        if (errors.size() > 0) return new Reply(422, errorsObject(errors));

        Customer customer = newCustomer(metadata, email);
        customer.salt = UUID.randomUUID().toString();
        customer.passwordHash = hash(customer.salt, password);
        return new Reply(201, toJson(customer));
    }

    private Reply recoverPassword(JsonObject body) {
        String email = text(body, "email").toLowerCase();
        if (email.isEmpty() || find(c -> c.email.equals(email)) == null) {
            return error(404, "No existe ningún cliente con ese correo");
        }
        System.out.println("Recovery mail to " + email + ": follow the link to set a new password");
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Recovery mail sent");
        return new Reply(200, answer);
    }

    private Customer newCustomer(JsonObject metadata, String email) {
        Customer customer = new Customer();
        customer.id = "c" + (++lastId);
        customer.loginToken = UUID.randomUUID().toString();
        customer.name = text(metadata, "name");
        customer.surname = text(metadata, "surname");
        customer.email = email;
        customer.country = text(metadata, "country");
        customer.countryProfile = text(metadata, "countryProfile");
        customers.add(customer);
        return customer;
    }

    private Customer find(Predicate<Customer> matches) {
        for (Customer customer : customers) {
            if (matches.test(customer)) return customer;
        }
        return null;
    }

    private static JsonObject toJson(Customer customer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", customer.id);
        json.addProperty("token", customer.loginToken);
        json.addProperty("name", customer.name);
        json.addProperty("surname", customer.surname);
        json.addProperty("email", customer.email);
        json.addProperty("country", customer.country);
        json.addProperty("countryProfile", customer.countryProfile);
        return json;
    }

    private static String bearer(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString().trim() : "";
    }

    private static String hash(String salt, String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply error(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("error", message);
        return new Reply(code, json);
    }

    private static JsonObject errorsObject(JsonObject errors) {
        JsonObject json = new JsonObject();
        json.add("errors", errors);
        return json;
    }
}
