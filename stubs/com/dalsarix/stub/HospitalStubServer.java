package com.dalsarix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the hospital's server, which can't be had: a JDK HTTP server on loopback that
 * answers the app's endpoints (/api/Controller/Action) from the data in HospitalData, in the JSON
 * shapes the app's request classes parse. It is also the central server that checks hospital
 * codes: a known code's host is this server's own address.
 *
 * Run by itself: java -cp ... com.dalsarix.stub.HospitalStubServer PORT
 */
public class HospitalStubServer {

    /** One endpoint: reads the request's parameters and answers a JSON object. */
    public interface Endpoint {
        Map<String, Object> answer(Map<String, String> params);
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    public final HospitalData data;

    public HospitalStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new HospitalData();
        LoginApi.register(this);
        QueryApi.register(this);
        OrderApi.register(this);
        AuditApi.register(this);
        DispatchApi.register(this);
        AssetsApi.register(this);
        MaintenanceApi.register(this);
        server.createContext("/", this::handle);
        server.createContext("/upload/", this::download);
    }

    public static HospitalStubServer start(int port) throws IOException {
        HospitalStubServer stub = new HospitalStubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** This server's address, which it answers as every hospital's host. */
    public String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Adds the endpoint at /api/path, e.g. "Login/Login". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put("/api/" + path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
        if (endpoint == null) {
            send(exchange, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, Object> reply;
        synchronized (data) {
            reply = endpoint.answer(params);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves an uploaded file. */
    private void download(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (data) {
            file = data.files.get(exchange.getRequestURI().getPath());
        }
        if (file == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", file);
        }
    }

    /** Stores a Base64 picture the app sent and gives its URL on this server. */
    public String saveUpload(String base64) {
        String path = "/upload/" + (data.files.size() + 1) + ".jpg";
        data.files.put(path, Base64.getMimeDecoder().decode(base64));
        return address() + path;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply with Status and Msg, to which an endpoint adds its fields. */
    public static Map<String, Object> reply(boolean status, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Status", status);
        reply.put("Msg", msg);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        HospitalStubServer stub = start(Integer.parseInt(args[0]));
        System.out.println("Hospital stub server at " + stub.address());
    }
}
