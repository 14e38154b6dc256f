/*
 * Reads content.json once when built and answers from copies of it, so links are made absolute
 * against the request's Host header without changing the stored data. Each exchange is closed in a
 * finally block, whether or not a reply was sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/**
 * Stand-in for the content server of the content SDK: answers the SDK's menu and section requests
 * and serves the preview images, from the data file content.json beside this class (read from the
 * project directory).
 *
 * <ul>
 *   <li>GET /ocm/menus: {"menus": {menu slug: [element, ...]}}</li>
 *   <li>GET /ocm/sections/{slug}?page=n: {"section": ..., "elements": [...]}, page n (from 0) of
 *   the section's elements in pages of its "pageSize"</li>
 *   <li>GET /ocm/images/{name}.png: the image's shape ("circle", "square" or "triangle") filled with
 *   its colour, as a 64×64 PNG</li>
 * </ul>
 * The links of the elements (elementUrl, view.imageUrl, view.imageThumb) are relative to /ocm/ in
 * the data and absolute in the answers. Anything else is 404.
 */
public class ContentService implements HttpHandler {

    static final String PATH = "/ocm/";
    private static final String[] LINKS = {"elementUrl", "imageUrl", "imageThumb"};

    private final JsonObject data;

    public ContentService() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/stubserver/content.json"))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI base = URI.create("http://" + exchange.getRequestHeaders().getFirst("Host") + PATH);
            String path = exchange.getRequestURI().getPath().substring(PATH.length());
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (path.equals("menus")) {
                JsonObject menus = data.getAsJsonObject("menus").deepCopy();
                for (String menu : menus.keySet()) {
                    resolveLinks(menus.getAsJsonArray(menu), base);
                }
                JsonObject answer = new JsonObject();
                answer.add("menus", menus);
                StubServer.sendJson(exchange, 200, answer);
            } else if (path.startsWith("sections/") && data.getAsJsonObject("sections").has(path.substring(9))) {
                JsonObject section = data.getAsJsonObject("sections").getAsJsonObject(path.substring(9));
                int pageSize = section.get("pageSize").getAsInt();
                int from = page(exchange.getRequestURI().getQuery()) * pageSize;
                JsonArray all = section.getAsJsonArray("elements");
                JsonArray elements = new JsonArray();
                for (int i = from; i < Math.min(from + pageSize, all.size()); i++) {
                    elements.add(all.get(i).deepCopy());
                }
                resolveLinks(elements, base);
                JsonObject answer = new JsonObject();
                answer.add("section", section.get("section"));
                answer.add("elements", elements);
                StubServer.sendJson(exchange, 200, answer);
            } else if (path.startsWith("images/") && path.endsWith(".png")
                    && data.getAsJsonObject("images").has(path.substring(7, path.length() - 4))) {
                JsonObject image = data.getAsJsonObject("images").getAsJsonObject(path.substring(7, path.length() - 4));
                StubServer.send(exchange, 200, "image/png", png(image.get("shape").getAsString(), Color.decode(image.get("color").getAsString())));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static void resolveLinks(JsonArray elements, URI base) {
        for (JsonElement element : elements) {
            JsonObject object = element.getAsJsonObject();
            for (JsonObject holder : new JsonObject[] {object, object.getAsJsonObject("view")}) {
                for (String link : LINKS) {
                    if (holder != null && holder.has(link)) {
                        holder.addProperty(link, base.resolve(holder.get(link).getAsString()).toString());
                    }
                }
            }
        }
    }

    private static int page(String query) {
        if (query != null) {
            for (String parameter : query.split("&")) {
                if (parameter.startsWith("page=")) {
                    return Integer.parseInt(parameter.substring(5));
                }
            }
        }
        return 0;
    }

    private static byte[] png(String shape, Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        if (shape.equals("circle")) {
            graphics.fillOval(4, 4, 56, 56);
        } else if (shape.equals("triangle")) {
            graphics.fillPolygon(new int[] {32, 60, 4}, new int[] {4, 60, 60}, 3);
        } else {
            graphics.fillRect(4, 4, 56, 56);
        }
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
