// Stand-in plumbing shared by the two server stand-ins (market API and payment gateway): a local HTTP server answering JSON.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A local HTTP server on 127.0.0.1 whose subclass turns each request into a JSON answer. */
abstract class StubServer {

    static final String DATA_FILE = "stubs/market-data.json";
    static final Gson GSON = new Gson();

    private HttpServer server;

    /** Answers one request; the result is written as JSON, a byte[] as it is, and null is a 404. */
    abstract Object answer(String path, Map<String, String> query, Headers headers, String body) throws IOException;

    void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static JsonObject readData() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    static Map<String, Object> reply(String code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("responseCode", code);
        map.put("responseMsg", msg);
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String body = read(exchange.getRequestBody());
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            Object result;
            synchronized (this) {
                result = answer(exchange.getRequestURI().getPath().substring(1), query, exchange.getRequestHeaders(), body);
            }
            if (result == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes;
            if (result instanceof byte[]) {
                bytes = (byte[]) result;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            } else {
                bytes = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
