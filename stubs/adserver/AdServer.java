// Stand-in for the ad and trending servers (ads.example and trending.example, which can't be had
// here): answers the app's three .php paths on 127.0.0.1 port 80 from the JSON files beside this
// one (404 while a file is missing), and counts updatedownloadcount.php per packagename.
// stubs/hosts points the names here.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AdServer {

    /** Where the ads list is read from, on every request. */
    public static Path adsFile = Paths.get("stubs/adserver/ads.json");
    public static Path trendingFile = Paths.get("stubs/adserver/trending.json");

    private static final Map<String, Integer> downloadCounts = new HashMap<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/prank_adservice/getalladsnew.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, adsFile);
            }
        });
        server.createContext("/trending_data/service/trending_app.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, trendingFile);
            }
        });
        server.createContext("/prank_adservice/updatedownloadcount.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String packageName = form(exchange).get("packagename");
                synchronized (downloadCounts) {
                    Integer count = downloadCounts.get(packageName);
                    downloadCounts.put(packageName, count == null ? 1 : count + 1);
                }
                reply(exchange, 200, "{\"success\":1}");
            }
        });
        server.start();
    }

    public static int downloadCount(String packageName) {
        synchronized (downloadCounts) {
            Integer count = downloadCounts.get(packageName);
            return count == null ? 0 : count;
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<>();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, Path file) throws IOException {
        if (Files.exists(file)) {
            reply(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } else {
            reply(exchange, 404, "Not Found");
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
