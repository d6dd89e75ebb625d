package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app store's details page: serves, on 127.0.0.1, a page for the package asked
 * for (the id parameter) that carries the version name the stand-in was started with.
 * Run: java -cp target/classes store.StoreStandIn VERSION_NAME [PORT]
 */
public class StoreStandIn {

    public static HttpServer start(int port, final String versionName) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                // Everything after id= becomes the id, so id=x&hl=en shows x&hl=en, whereas the
                // store reads each query parameter on its own.
                String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
                byte[] page = ("<html><body><h1>" + id + "</h1><div>Current Version</div>"
                        + "<div itemprop=\"softwareVersion\"> " + versionName + " </div></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(page);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 1 ? Integer.parseInt(args[1]) : 8089, args[0]);
        System.out.println("store stand-in on http://127.0.0.1:" + server.getAddress().getPort()
                + "/store/apps/details?id=  (version " + args[0] + ")");
    }
}
