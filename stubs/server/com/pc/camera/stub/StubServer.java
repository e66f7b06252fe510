/* Stand-in for the app's server (api.service.example and service.photo-app.example): an in-memory
 * HTTP server on 127.0.0.1 answering {"code":..,"message":..,"data":..} as HttpAPIs expects. */
package com.pc.camera.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers HTTP requests on a loopback port picked by the OS, routing each by "METHOD path": an
 * exact key is tried first, then registered patterns with the same method and segment count, where
 * each "*" segment's text is captured into Req.vars in order. Every handler runs while holding the
 * Store's lock, so handlers never overlap on the shared data. A Raw result is sent as is; any
 * other result is wrapped with code 200, the request's message and coinsChanged. A Fail gives its
 * own code and message and any other exception gives code 500, all with HTTP status 200; only an
 * unknown route gets HTTP 404.
 */
public final class StubServer {
    static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    interface Handler { Object handle(Req r) throws Exception; }

    /** A refusal: answered as {"code":code,"message":message}. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A raw answer (files, images, pages). */
    static final class Raw {
        final byte[] bytes; final String type;
        Raw(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    static final class Part {
        String name, filename; byte[] data;
    }

    static final class Req {
        final String method, path; final Map<String, String> q = new HashMap<>(); final List<String> vars = new ArrayList<>();
        final HttpExchange ex; final byte[] body; int coinsChanged; String message = "success"; private JsonObject json;
        Req(HttpExchange ex, byte[] body) {
            this.ex = ex; this.body = body; method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = dec(p.replaceAll("^/+|/+$", "").replace("+", "%2B"));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
        String s(String k) { String v = q.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; } }
        long l(String k) { try { return Long.parseLong(s(k)); } catch (NumberFormatException e) { return 0; } }
        int var(int n) { try { return Integer.parseInt(vars.get(n)); } catch (NumberFormatException e) { throw new Fail(400, "参数错误"); } }
        long lvar(int n) { try { return Long.parseLong(vars.get(n)); } catch (NumberFormatException e) { throw new Fail(400, "参数错误"); } }
        String token() { return ex.getRequestHeaders().getFirst("token"); }
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) { json = new JsonObject(); }
            }
            return json;
        }
        String js(String k) { JsonElement e = json().get(k); return e == null || e.isJsonNull() ? "" : e.getAsString().trim(); }
        long jl(String k) { try { return Long.parseLong(js(k)); } catch (NumberFormatException e) { return 0; } }
        List<Part> parts() {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Matcher bm = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (bm == null || !bm.find()) throw new Fail(400, "需要multipart请求");
            byte[] b = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> out = new ArrayList<>();
            int pos = indexOf(body, b, 0);
            while (pos >= 0) {
                int start = pos + b.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, b, start), he = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || he < 0 || he > next) break;
                String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
                Part p = new Part();
                Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                p.name = n.find() ? n.group(1) : ""; p.filename = f.find() ? f.group(1) : null;
                p.data = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
                out.add(p);
                pos = next;
            }
            return out;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store = new Store(baseUrl());
        new Api(store).register(this);
        http.createContext("/", this::serve);
    }

    /** Binds 127.0.0.1 on a free port, seeds the data and starts answering. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public Store store() { return store; }

    public void stop() { http.stop(0); }

    void route(String method, String path, Handler h) { routes.put(method + " " + path, h); }

    private Handler find(Req r) {
        Handler h = routes.get(r.method + " " + r.path);
        if (h != null) return h;
        String[] seg = r.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] mk = e.getKey().split(" ", 2);
            String[] ps = mk[1].split("/");
            if (!mk[0].equals(r.method) || ps.length != seg.length) continue;
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < ps.length && ok; i++) {
                if (ps[i].equals("*")) vars.add(seg[i]); else ok = ps[i].equals(seg[i]);
            }
            if (ok) { r.vars.addAll(vars); return e.getValue(); }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, ex.getRequestBody().readAllBytes());
            Handler h = find(r);
            Object out;
            if (h == null) {
                send(ex, 404, GSON.toJson(Store.m("code", 404, "message", "接口不存在: " + r.path)).getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Map<String, Object> res;
            try {
                synchronized (store) { out = h.handle(r); }
                if (out instanceof Raw) { send(ex, 200, ((Raw) out).bytes, ((Raw) out).type); return; }
                res = Store.m("code", 200, "message", r.message, "data", out, "coinsChanged", r.coinsChanged);
            } catch (Fail f) {
                res = Store.m("code", f.code, "message", f.getMessage());
            } catch (Exception e) {
                res = Store.m("code", 500, "message", "服务器错误: " + e);
            }
            send(ex, 200, GSON.toJson(res).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    /** Plain sample art: kind "fill" (a block), "dot" (a disc on clear ground) or "frame" (a border). */
    static byte[] png(String kind, int w, int h, int rgb) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        Color c = new Color(rgb);
        g.setColor(c);
        if (kind.equals("dot")) {
            g.fillOval(0, 0, w, h);
        } else if (kind.equals("frame")) {
            int t = Math.max(4, Math.min(w, h) / 12);
            g.fillRect(0, 0, w, t); g.fillRect(0, h - t, w, t); g.fillRect(0, 0, t, h); g.fillRect(w - t, 0, t, h);
        } else {
            g.fillRect(0, 0, w, h);
            g.setColor(c.darker());
            g.fillRect(w / 4, h / 4, w / 2, h / 2);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }
}
