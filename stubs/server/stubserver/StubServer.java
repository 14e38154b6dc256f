package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the outside services the app calls: one small HTTP server on a loopback port that
 * does their work in memory. Started by the README's command; tests start it in-process.
 */
public class StubServer {

    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        new AccountsService(server);
        server.createContext(ContentService.PATH, new ContentService());
        new SpotifyService(server);
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = new StubServer(Integer.getInteger("stub.port", 8080));
        System.out.println("Stub server listening on " + stubServer.getUrl());
    }
}
