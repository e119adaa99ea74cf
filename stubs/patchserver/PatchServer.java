/*
 * Stand-in for the maker's patch server, which can't be had. It answers the sspatcher requests
 * (app info, patch catalog), serves the files the catalog names from stubs/data, and keeps the
 * analytics events posted to it. Loopback only.
 */
package patchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET app_info?app_id=ID, GET patch?app_id=ID, GET files/&lt;session&gt;/&lt;path&gt; (with
 * "Range: bytes=N-" resume) and POST analytics. The catalog comes from stubs/data/catalog.json,
 * relative to the working directory, where each {"path": p} object becomes
 * {"url": base + "files/" + session + "/" + p, "size": ..., "checksum": MD5 hex}, computed from
 * stubs/data/p on each request.
 */
public class PatchServer {
    private static final File DATA = new File("stubs/data");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** "s" + 8 hex digits, made per start; BookCatalog.toLocalPath cuts the URLs after it. */
    private final String session = String.format("s%08x", new SecureRandom().nextInt());
    private final List<JSONObject> events = new ArrayList<JSONObject>();

    private volatile double latestVersion = 13.0;
    private volatile boolean forceUpdate = false;
    private volatile String notice = "";
    private volatile String updateMessage = "";
    private volatile String patchUrl = "";

    private PatchServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app_info", this::appInfo);
        server.createContext("/patch", this::patch);
        server.createContext("/files/", this::file);
        server.createContext("/analytics", this::analytics);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on port (0: any free port) of 127.0.0.1. */
    public static PatchServer start(int port) {
        try {
            return new PatchServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The analytics events received so far, in order. */
    public List<JSONObject> events() {
        synchronized (events) {
            return new ArrayList<JSONObject>(events);
        }
    }

    /**
     * What the next app_info answers: the latest version, whether to force it, the notice text, the
     * update dialog's message and the patch URL.
     */
    public void setAppInfo(double latestVersion, boolean forceUpdate, String notice, String updateMessage,
            String patchUrl) {
        this.latestVersion = latestVersion;
        this.forceUpdate = forceUpdate;
        this.notice = notice;
        this.updateMessage = updateMessage;
        this.patchUrl = patchUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void appInfo(HttpExchange ex) throws IOException {
        try {
            JSONObject info = new JSONObject();
            info.put("latest_version", latestVersion);
            info.put("force_update", forceUpdate);
            info.put("patch_url", patchUrl);
            info.put("update_message", updateMessage);
            info.put("notice_message", notice);
            info.put("analytics_config", new JSONObject().put("url", baseUrl() + "analytics").toString());
            send(ex, 200, "application/json; charset=utf-8", info.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void patch(HttpExchange ex) throws IOException {
        try {
            String template = new String(Files.readAllBytes(new File(DATA, "catalog.json").toPath()),
                    StandardCharsets.UTF_8);
            JSONObject answer = new JSONObject();
            answer.put("session", session);
            answer.put("cdn_server_url", baseUrl() + "files/");
            answer.put("catalog", expand(new JSONObject(template)).toString());
            send(ex, 200, "application/json; charset=utf-8", answer.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Copies the template, turning each {"path": p} object into the file's url, size and checksum. */
    private Object expand(Object node) throws IOException, JSONException {
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            JSONArray out = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                out.put(expand(array.get(i)));
            }
            return out;
        }
        if (!(node instanceof JSONObject)) {
            return node;
        }
        JSONObject object = (JSONObject) node;
        if (object.has("path")) {
            String path = object.getString("path");
            byte[] data = Files.readAllBytes(new File(DATA, path).toPath());
            return new JSONObject()
                    .put("url", baseUrl() + "files/" + session + "/" + path)
                    .put("size", data.length)
                    .put("checksum", md5(data));
        }
        JSONObject out = new JSONObject();
        for (Iterator<String> keys = object.keys(); keys.hasNext();) {
            String key = keys.next();
            out.put(key, expand(object.get(key)));
        }
        return out;
    }

    /** Whole file: 200. "Range: bytes=N-": 206 with the bytes from N on. */
    private void file(HttpExchange ex) throws IOException {
        String prefix = "/files/" + session + "/";
        String path = ex.getRequestURI().getPath();
        File file = path.startsWith(prefix) ? new File(DATA, path.substring(prefix.length())) : null;
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain", "");
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=") || !range.endsWith("-")) {
            send(ex, 200, "application/octet-stream", data);
            return;
        }
        int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
        if (from >= data.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, "text/plain", "");
            return;
        }
        ex.getResponseHeaders().set("Content-Range",
                "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        send(ex, 206, "application/octet-stream", Arrays.copyOfRange(data, from, data.length));
    }

    private void analytics(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JSONObject event = new JSONObject(body);
            synchronized (events) {
                events.add(event);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(ex, 200, "text/plain", "");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // -1: no body; a 0 would mean chunked.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs on the port args[0] (default 0) and prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        PatchServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
