/*
 * Replacement for the mall API server, for tests and manual runs only (the app never ships it): a
 * JDK HTTP server whose data is mall-api-data.json beside it. It serves the two calls the app makes
 * and, as the real server does, refuses a request whose added headers or sign are missing or wrong.
 * Every answer is {code, msg, data}, code 0 for success.
 */
package com.zenrotor.mall.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

/**
 * Loads its data once at construction and afterwards only reads it. Each request goes through
 * answer, which checks the headers and sign before the handler sees any params. A refusal travels
 * as the Refused exception and becomes a code inside an ordinary HTTP 200 reply.
 */
public class MallApiServer {
    /** The secret the app signs with (HeaderInterceptor.SIGN_SECRET). */
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /**
     * Rows per page of /order/list, so page 2 starts at the eleventh matching order.
     */
    private static final int PAGE_SIZE = 10;
    private final JSONObject data;
    private final HttpServer server;

    public MallApiServer(int port) throws IOException {
        // The data is read from the class path root; if the resource is absent, in is null and the
        // read throws before the server is created.
        try (InputStream in = MallApiServer.class.getResourceAsStream("/mall-api-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Binds to loopback only; port 0 lets the system pick a free port, which baseUrl then
        // reports.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/member/v5Info", exchange -> answer(exchange, this::v5Info));
        server.createContext("/order/list", exchange -> answer(exchange, this::orders));
        // start returns at once, and the handlers run on the server's own dispatcher thread rather
        // than the caller's.
        server.start();
    }

    /** The base address the app's ApiConfig.BASE_URL takes to reach this server. */
    public String baseUrl() {
        // Reads the port actually bound, so this also holds when the constructor was given 0.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // With no argument the server listens on 8090, the port in ApiConfig.BASE_URL.
        MallApiServer server = new MallApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("mall API server replacement at " + server.baseUrl());
    }

    /**
     * Carries the reply code and message of a refused request; answer catches only this type, so
     * any other exception leaves answer unhandled.
     */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Sends HTTP status 200 even for a refusal, so a client must read the code field: 0 with data
     * on success, the Refused code with no data otherwise.
     */
    private void answer(HttpExchange exchange, BiFunction<Headers, Map<String, String>, Object> call) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // checkSigned is evaluated as an argument before apply, so a request with a bad sign
            // never reaches the data.
            reply.put("data", call.apply(exchange.getRequestHeaders(), checkSigned(exchange.getRequestHeaders(), body)));
            reply.put("code", 0);
            reply.put("msg", "ok");
        } catch (Refused e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Checks the headers and the sign as HeaderInterceptor makes them; gives the params, sign left out. */
    private static Map<String, String> checkSigned(Headers headers, String body) {
        // The header values must match exactly; any difference, even in letter case, refuses the
        // request with 1001 before the sign is looked at.
        if (!"Android".equals(headers.getFirst("fromType"))
                || !"application/json;charset=UTF-8".equals(headers.getFirst("Accept"))
                || !"okhttp/3.12.13".equals(headers.getFirst("User-Agent"))
                || isEmpty(headers.getFirst("appVersion")) || isEmpty(headers.getFirst("channel"))) {
            throw new Refused(1001, "missing app headers");
        }
        // String.valueOf turns a missing header into "null", which matches neither branch below
        // and is refused with 1002.
        String contentType = String.valueOf(headers.getFirst("Content-Type"));
        // TreeMap keeps the keys in String order, which join relies on: b=2 and a=1 are joined as
        // "a=1&b=2&".
        Map<String, String> params = new TreeMap<>();
        String sign;
        String signed;
        if (contentType.startsWith("application/json")) {
            JSONObject json = JSON.parseObject(body);
            // The sign is removed before joining, so it covers every other field, each value as
            // getString renders it: {"page":1,"sign":…} signs "page=1&secret=" followed by the
            // secret.
            sign = (String) json.remove("sign");
            json.keySet().forEach(key -> params.put(key, json.getString(key)));
            signed = join(params) + "secret=" + SIGN_SECRET;
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                // Only the first '=' splits a pair, and a pair without one maps to "".
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
            sign = params.remove("sign");
            // The sign is made over the decoded text, as Android's Uri.decode leaves '+' alone.
            signed = URLDecoder.decode((join(params) + "secret=" + SIGN_SECRET).replace("+", "%2B"), StandardCharsets.UTF_8);
            // The handlers receive the values decoded.
            params.replaceAll((key, value) -> URLDecoder.decode(value, StandardCharsets.UTF_8));
        } else {
            throw new Refused(1002, "unsigned request");
        }
        // Compares against the lowercase hex MD5 of the signed text; a missing sign is refused
        // with the same 1002.
        if (sign == null || !sign.equals(md5(signed))) {
            throw new Refused(1002, "sign error");
        }
        return params;
    }

    private static String join(Map<String, String> sortedParams) {
        StringBuilder text = new StringBuilder();
        // Every pair ends with '&', so the secret follows directly with no separator added.
        sortedParams.forEach((key, value) -> text.append(key).append('=').append(value).append('&'));
        return text.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads the digest back to 32 hex digits;
            // signum 1 keeps it positive.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The V5 profile of the member whose session token (token type and token) is sent. */
    private Object v5Info(Headers headers, Map<String, String> params) {
        for (Object item : data.getJSONArray("members")) {
            JSONObject member = (JSONObject) item;
            // Authorization must equal tokenType and token concatenated exactly as stored, with no
            // space added here.
            if ((member.getString("tokenType") + member.getString("token")).equals(headers.getFirst("Authorization"))) {
                return member.getJSONObject("profile");
            }
        }
        // 401 goes into the reply's code field; the HTTP status stays 200.
        throw new Refused(401, "token invalid");
    }

    /** The orders matching each non-empty filter, PAGE_SIZE a page from page 1. */
    private Object orders(Headers headers, Map<String, String> params) {
        JSONArray rows = new JSONArray();
        for (Object item : data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) item;
            // All three filters must hold, and a filter that is absent or empty matches any order.
            if (matches(order, params, "status") && matches(order, params, "refundStatus") && matches(order, params, "orderCode")) {
                rows.add(order);
            }
        }
        // Page 1 starts at row 0. With 23 matches, page 3 starts at 20 and gives 3 rows, while
        // page 5 is clamped to 23 and gives none.
        int from = Math.min(rows.size(), (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE);
        JSONObject page = new JSONObject();
        page.put("rows", rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
        // total counts every matching order, not just the rows of this page.
        page.put("total", rows.size());
        return page;
    }

    private static boolean matches(JSONObject order, Map<String, String> params, String key) {
        // The order's value is compared as a string; an order without the key gives null, which
        // never equals a non-empty filter.
        return isEmpty(params.get(key)) || params.get(key).equals(order.getString(key));
    }
}
