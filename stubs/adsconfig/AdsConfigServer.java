/*
 * Stand-in for the app's ad config server (http://adsconfig.example/getAds.php), which can't be
 * had. Run it as it is: java stubs/adsconfig/AdsConfigServer.java PORT FILE
 * FILE is a JSON object whose keys are app packages and whose values are their rows. A POST to
 * /getAds.php with the form field app_package gets {"result":[row]}, or {"result":[]} for a
 * package that the file doesn't hold. It listens on 127.0.0.1; the app reaches it through the
 * JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=PORT).
 */
package adsconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AdsConfigServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Ad config server on 127.0.0.1:" + args[0] + " serving " + args[1]);
    }

    public static HttpServer start(int port, Path file) throws IOException {
        Map<String, String> rows = rowsByPackage(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getAds.php", exchange -> {
            String appPackage = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String field : body.split("&")) {
                    String[] pair = field.split("=", 2);
                    if (pair.length == 2 && URLDecoder.decode(pair[0], StandardCharsets.UTF_8).equals("app_package")) {
                        appPackage = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
                    }
                }
            }
            String row = rows.get(appPackage);
            byte[] reply = ("{\"result\":[" + (row == null ? "" : row) + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    /** Splits the file's top-level object into its keys and the JSON text of their values. */
    static Map<String, String> rowsByPackage(String json) {
        Map<String, String> rows = new HashMap<>();
        int i = json.indexOf('{') + 1;
        while (true) {
            int keyStart = json.indexOf('"', i);
            if (keyStart < 0) {
                return rows;
            }
            int keyEnd = endOfString(json, keyStart);
            String key = json.substring(keyStart + 1, keyEnd);
            int valueStart = json.indexOf(':', keyEnd) + 1;
            int depth = 0;
            int j = valueStart;
            for (; j < json.length(); j++) {
                char c = json.charAt(j);
                if (c == '"') {
                    j = endOfString(json, j);
                } else if (c == '{' || c == '[') {
                    depth++;
                } else if (c == '}' || c == ']') {
                    if (depth == 0) {
                        break;
                    }
                    depth--;
                } else if (c == ',' && depth == 0) {
                    break;
                }
            }
            rows.put(key, json.substring(valueStart, j).trim());
            i = j + 1;
        }
    }

    /** The index of the quote that closes the string opened at start. */
    private static int endOfString(String json, int start) {
        int i = start + 1;
        while (json.charAt(i) != '"') {
            i += json.charAt(i) == '\\' ? 2 : 1;
        }
        return i;
    }
}
