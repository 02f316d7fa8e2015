/*
 * Stand-in for the sentences server: serves GET /sentences from sentences.tsv, a small data file
 * beside this one, filtered by language, category ("all" for any), premium and lastUpdate as the
 * app's ApiService asks. Run from the project's root: java stubs/server/SentencesServer.java [port]
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SentencesServer {
    public static final Path DATA = Path.of("stubs", "server", "sentences.tsv");

    /** Rows of id, language, category, premium, updated, author, text. */
    private final List<String[]> rows = new ArrayList<>();
    private long lastUpdate;

    private SentencesServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] row = line.split("\t");
                rows.add(row);
                lastUpdate = Math.max(lastUpdate, Long.parseLong(row[4]));
            }
        }
    }

    /** Starts serving on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        SentencesServer sentences = new SentencesServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sentences", sentences::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String language = query.getOrDefault("language", "");
        String category = query.getOrDefault("category", "all");
        boolean premium = Boolean.parseBoolean(query.get("premium"));
        long since = Long.parseLong(query.getOrDefault("lastUpdate", "0"));
        StringBuilder json = new StringBuilder("{\"sentences\":[");
        String separator = "";
        for (String[] row : rows) {
            if (row[1].equals(language) && ("all".equals(category) || row[2].equals(category))
                    && (premium || !Boolean.parseBoolean(row[3])) && Long.parseLong(row[4]) > since) {
                json.append(separator).append("{\"id\":").append(quote(row[0]))
                        .append(",\"text\":").append(quote(row[6]))
                        .append(",\"author\":").append(quote(row[5])).append('}');
                separator = ",";
            }
        }
        json.append("],\"lastUpdate\":").append(lastUpdate).append('}');
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, DATA);
        System.out.println("Sentences server stand-in on http://localhost:" + port + "/sentences");
    }
}
