/*
 * Small working replacement for the app's server, run on this machine with the JDK's
 * com.sun.net.httpserver. POST /update.php answers the update check with the settings file it
 * reads; GET /get365Data.php?name=&bundle=&version= lists the frame pictures in the frames folder
 * of category `name`, which it serves under /frames/ (a name that is not a word: 400).
 * Start: java LocalServer [port] [settings file] [frames folder]; defaults 8089,
 * stubs/server/update.json, stubs/server/frames.
 */
package com.teldalin.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalServer {
    public static final int DEFAULT_PORT = 8089;
    private final HttpServer server;
    private final File framesDir;

    public LocalServer(int port, File settings, File framesDir) throws IOException {
        this.framesDir = framesDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Every POST gets the same settings file back, because the request body is never read.
        server.createContext("/update.php", exchange -> send(exchange, 200, Files.readAllBytes(settings.toPath()), "application/json"));
        server.createContext("/get365Data.php", this::frames);
        server.createContext("/frames/", exchange -> {
            File file = new File(framesDir, exchange.getRequestURI().getPath().substring("/frames/".length()));
            boolean inside = file.getCanonicalPath().startsWith(framesDir.getCanonicalPath() + File.separator);
            if (inside && file.isFile()) {
                // Every file is sent as image/png, though only .png files are ever listed.
                send(exchange, 200, Files.readAllBytes(file.toPath()), "image/png");
            } else {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
        });
        server.start();
    }

    private void frames(HttpExchange exchange) throws IOException {
        // Only the name parameter is used; bundle and version are parsed but never read.
        String name = query(exchange.getRequestURI().getRawQuery()).getOrDefault("name", "");
        if (!name.matches("\\w+")) {
            send(exchange, 400, "bad category name".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        String[] files = new File(framesDir, name).list((dir, file) -> file.endsWith(".png"));
        List<Map<String, String>> data = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/frames/" + name + "/";
            for (String file : files) {
                data.add(Collections.singletonMap("image", host + file));
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", data.isEmpty() ? "fail" : "success");
        body.put("data", data);
        send(exchange, 200, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return values;
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File settings = new File(args.length > 1 ? args[1] : "stubs/server/update.json");
        File frames = new File(args.length > 2 ? args[2] : "stubs/server/frames");
        new LocalServer(port, settings, frames);
        System.out.println("Local server on http://127.0.0.1:" + port + "/");
    }
}
