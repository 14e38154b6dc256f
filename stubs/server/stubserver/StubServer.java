package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside services the app calls: one small HTTP server on a loopback port that
 * does their work in memory. Started by the README's command; tests start it in-process.
 */
public class StubServer {

    private final HttpServer server;
    private final AccountsService accounts;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        accounts = new AccountsService(server);
        server.createContext(ContentService.PATH, new ContentService());
        new SpotifyService(server);
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The push token that the app's last call to the accounts backend carried. */
    public String getNotificationToken() {
        return accounts.notificationToken;
    }

    /** The Cookie header of the app's last call to the accounts backend. */
    public String getCookie() {
        return accounts.cookie;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers the exchange with the status and a body of the given content type.
     */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = new StubServer(Integer.getInteger("stub.port", 8080));
        System.out.println("Stub server listening on " + stubServer.getUrl());
    }
}
