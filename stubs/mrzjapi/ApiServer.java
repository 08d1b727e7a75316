package mrzjapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (https://api.service.example/airforce), which can't be had here: a small
 * HTTP server (JDK httpserver, Gson) that serves the paths the app calls under /airforce, with its state
 * in memory ({@link Store}, seeded from seed.json beside this file). It reads the form fields the app's
 * request entities send (query string or form body alike) and answers JSON shaped as the app's response
 * entities read it: success, errorCode, message, status, data, paging.
 * Run on its own: {@code java mrzjapi.ApiServer PORT}; the app is pointed at it with the system property
 * {@code mrzj.api.url=http://127.0.0.1:PORT/airforce}.
 */
public class ApiServer {
    public static final String PREFIX = "/airforce";
    /** errorCode the app treats as an expired login */
    public static final int LOGIN_EXPIRED = 8001;

    public final Store store;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public ApiServer() {
        store = new Store();
        // each area of the app registers the paths its screens call
        AddressApi.register(this);
        AccountApi.register(this);
        ShareApi.register(this);
        ServiceApi.register(this);
        FavoriteApi.register(this);
        HomeApi.register(this);
        BeautyApi.register(this);
        CollectApi.register(this);
        WalletApi.register(this);
        OrderApi.register(this);
        UserApi.register(this);
        OrderListApi.register(this);

    }

    /** A handler of one path; answers with {@link #ok}, {@link #page} or {@link #fail}. */
    public interface Handler {
        Map<String, Object> handle(Request request);
    }

    /** One request: its form fields, the {0} parts of its path and the user its uid names. */
    public static class Request {
        public final Map<String, String> params;
        public final List<String> pathArgs;
        public final Store.User user;

        Request(Map<String, String> params, List<String> pathArgs, Store.User user) {
            this.params = params;
            this.pathArgs = pathArgs;
            this.user = user;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int defaultValue) {
            String value = params.get(name);
            try {
                return value == null ? defaultValue : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public double getDouble(String name, double defaultValue) {
            String value = params.get(name);
            try {
                return value == null ? defaultValue : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public String arg(int index) {
            return pathArgs.get(index);
        }
    }

    private static class Route {
        final Pattern pattern;
        final boolean needsUser;
        final Handler handler;

        Route(Pattern pattern, boolean needsUser, Handler handler) {
            this.pattern = pattern;
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /** A path as the app writes it, {0} standing for one path segment; any user or none. */
    public void route(String path, Handler handler) {
        routes.add(new Route(compile(path), false, handler));
    }

    /** As {@link #route}, for a logged-in user only: the request's uid must name a user. */
    public void userRoute(String path, Handler handler) {
        routes.add(new Route(compile(path), true, handler));
    }

    private static Pattern compile(String path) {
        return Pattern.compile(Pattern.quote(path).replaceAll("\\{\\d+\\}", "\\\\E([^/]+)\\\\Q"));
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        body.put("errorCode", 0);
        body.put("message", "");
        body.put("status", 0);
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> body = ok(data);
        body.put("message", message);
        return body;
    }

    public static Map<String, Object> fail(int errorCode, String message) {
        Map<String, Object> body = ok(null, message);
        body.put("success", false);
        body.put("errorCode", errorCode);
        return body;
    }

    /** One page (page counts from 1, size items each) of items, with its paging. */
    public static Map<String, Object> page(List<?> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        List<?> data = from >= items.size() ? Collections.emptyList() : items.subList(from, Math.min(items.size(), from + size));
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("page", page);
        paging.put("size", size);
        paging.put("total", items.size());
        Map<String, Object> body = ok(new ArrayList<>(data));
        body.put("paging", paging);
        return body;
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX + "/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        byte[] file;
        synchronized (store) {
            file = store.files.get(path);
        }
        if (file != null) {
            // an uploaded file, as it is
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        int status = 200;
        Map<String, Object> body;
        Route route = null;
        Matcher matcher = null;
        for (Route candidate : routes) {
            matcher = candidate.pattern.matcher(path);
            if (matcher.matches()) {
                route = candidate;
                break;
            }
        }
        if (route == null) {
            status = 404;
            body = fail(404, "no such path: " + path);
        } else {
            List<String> args = new ArrayList<>();
            for (int i = 1; i <= matcher.groupCount(); i++) {
                args.add(URLDecoder.decode(matcher.group(i), "UTF-8"));
            }
            synchronized (store) {
                body = answer(route, params, args);
            }
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> answer(Route route, Map<String, String> params, List<String> args) {
        Store.User user = store.users.get(params.get("uid"));
        if (user != null && !signed(params, user.token)) {
            return fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (route.needsUser && user == null) {
            // no uid: nobody logged in, a plain failure; an unknown uid: a login that has expired
            String uid = params.get("uid");
            return fail(uid == null || uid.isEmpty() ? 1 : LOGIN_EXPIRED, "请先登录");
        }
        return route.handler.handle(new Request(params, args, user));
    }

    /** The app's salt: MD5 (upper hex) of the sorted "k=v&" fields followed by the user's token. */
    static boolean signed(Map<String, String> params, String token) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("salt")) {
                pairs.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        Collections.sort(pairs);
        StringBuilder digest = new StringBuilder();
        for (String pair : pairs) {
            digest.append(pair).append('&');
        }
        digest.append(token);
        return md5(digest.toString()).equalsIgnoreCase(params.get("salt"));
    }

    public static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on http://127.0.0.1:" + port + PREFIX);
    }
}
