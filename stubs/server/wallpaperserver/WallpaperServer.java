// Stand-in for the wallpaper server that MainPresenter fetches its four JSON lists from: serves
// the files of stubs/server/files on this machine's loopback address. "{server}" in a JSON file
// becomes this server's own address, so the image URLs point back at it.
package wallpaperserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class WallpaperServer {
    /**
     * Starts serving on the given port (0: any free one) and returns the server.
     */
    public static HttpServer start(int port) throws IOException {
        Path root = Paths.get("stubs/server/files").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                String self = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                body = new String(body, StandardCharsets.UTF_8).replace("{server}", self).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("wallpaper server on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
