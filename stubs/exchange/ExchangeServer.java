/*
 * Stand-in for the cross-promotion ad exchange server (and the analytics collector, which posts to
 * the same server). A small HTTP server on loopback, JDK only:
 * - POST /<name> keeps the request body and answers the list <name>.json of the data folder
 *   ("{server}" in it becomes this server's address), or {"status":"ok"} when there is no such list;
 * - GET /<file> answers a file of the data folder (the placeholder images);
 * - while failing, every request gets HTTP 500 and nothing is kept.
 * Start it from the project root: java stubs/exchange/ExchangeServer.java [port]
 */
package exchange;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeServer {
    private final HttpServer http;
    private final File dataDir;
    private final Map<String, List<String>> posts = new HashMap<>();
    private volatile boolean failing;

    private ExchangeServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    public static ExchangeServer start(int port, File dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExchangeServer server = new ExchangeServer(http, dataDir);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Bodies of the requests POSTed to exactly this path, in arrival order. */
    public List<String> received(String path) {
        synchronized (posts) {
            return new ArrayList<>(posts.getOrDefault(path, new ArrayList<>()));
        }
    }

    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange call) throws IOException {
        String path = call.getRequestURI().getPath();
        int status = 200;
        String type = "application/json";
        byte[] answer;
        if (failing) {
            status = 500;
            answer = "{\"error\":\"failing\"}".getBytes(StandardCharsets.UTF_8);
        } else if ("POST".equals(call.getRequestMethod())) {
            String body = new String(call.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (posts) {
                posts.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
            }
            System.out.println("POST " + path + " " + body);
            File list = new File(dataDir, path + ".json");
            String text = list.isFile() ? Files.readString(list.toPath()) : "{\"status\":\"ok\"}";
            String self = "http://" + call.getRequestHeaders().getFirst("Host");
            answer = text.replace("{server}", self).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(dataDir, path);
            if (file.isFile()) {
                answer = Files.readAllBytes(file.toPath());
                String guessed = URLConnection.guessContentTypeFromName(file.getName());
                type = guessed != null ? guessed : "application/octet-stream";
            } else {
                status = 404;
                answer = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            }
        }
        call.getResponseHeaders().set("Content-Type", type);
        call.sendResponseHeaders(status, answer.length);
        try (OutputStream out = call.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port, new File("stubs/exchange"));
        System.out.println("Exchange stand-in on http://127.0.0.1:" + port + ", serving stubs/exchange");
    }
}
