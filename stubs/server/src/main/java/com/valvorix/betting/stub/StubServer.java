package com.valvorix.betting.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import io.undertow.Undertow;
import io.undertow.server.HttpServerExchange;
import io.undertow.server.handlers.BlockingHandler;
import io.undertow.server.handlers.form.FormData;
import io.undertow.server.handlers.form.FormDataParser;
import io.undertow.server.handlers.form.FormParserFactory;
import io.undertow.util.Headers;
import io.undertow.util.Methods;
import io.undertow.websockets.WebSocketProtocolHandshakeHandler;
import io.undertow.websockets.core.protocol.version13.Hybi13Handshake;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Local replacement of the app's backend (the real one can't be had). One port on localhost
 * serves, under its base URL: GraphQL {@code POST graphql/{lang}/}, the subscriptions WebSocket at
 * {@code graphql/{lang}/}, REST {@code betting_insider/{lang}/mobile/v2/...}, {@code notifyapi/...},
 * {@code photo_booth/...}, static files under {@code static/} and placeholder images under
 * {@code img/}. Answers are computed from the data file and from what the app sends.
 *
 * <pre>
 *   StubServer server = new StubServer(0, null);   // any free port, the bundled data file
 *   server.start();
 *   String url = server.baseUrl();                 // http://localhost:PORT/
 *   server.stop();
 * </pre>
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int DEFAULT_PORT = 18080;

    private final int requestedPort;
    private final Path dataFile;
    private Store store;
    private Chat chat;
    private Subscriptions subscriptions;
    private Undertow undertow;
    private ScheduledExecutorService timer;
    private int port;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /**
     * @param port     the port to bind on localhost, 0 for any free port
     * @param dataFile the data file, or null for the one bundled with the server
     */
    public StubServer(int port, Path dataFile) {
        this.requestedPort = port;
        this.dataFile = dataFile;
    }

    public StubServer(int port) {
        this(port, null);
    }

    public synchronized void start() throws IOException {
        if (undertow != null) return;
        try (Reader r = dataFile != null ? Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)
                : new InputStreamReader(bundled(), StandardCharsets.UTF_8)) {
            store = new Store(r);
        }
        chat = new Chat(store);
        subscriptions = new Subscriptions(this);
        chat.onMessage(subscriptions::chatMessage);
        WebSocketProtocolHandshakeHandler root = new WebSocketProtocolHandshakeHandler(
                List.of(new Hybi13Handshake(Set.of("graphql-ws"), false)), subscriptions, new BlockingHandler(this::handle));
        undertow = Undertow.builder().addHttpListener(requestedPort, "localhost").setHandler(root).build();
        undertow.start();
        port = ((InetSocketAddress) undertow.getListenerInfo().get(0).getAddress()).getPort();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-server-timer");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(() -> {
            try {
                subscriptions.tick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 5, 5, TimeUnit.SECONDS);
    }

    private static InputStream bundled() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json is not on the classpath");
        return in;
    }

    /** The bound port (after start). */
    public int port() {
        return port;
    }

    /** http://localhost:PORT/ (after start). */
    public String baseUrl() {
        return "http://localhost:" + port + "/";
    }

    public synchronized void stop() {
        if (undertow == null) return;
        timer.shutdownNow();
        undertow.stop();
        undertow = null;
    }

    /** The last SMS code sent to a phone number (the stand-in for the SMS a person would read). */
    public String phoneCode(String phoneNumber) {
        synchronized (store) {
            return store.phoneCodes.get(phoneNumber.replaceAll("[\\s()-]", ""));
        }
    }

    /** The last e-mail confirmation token sent to an address (the stand-in for the e-mail). */
    public String emailToken(String email) {
        synchronized (store) {
            Store.User u = store.userByEmail(email);
            String token = null;
            for (Map.Entry<String, String> e : store.emailTokens.entrySet()) {
                if (u != null && e.getValue().equals(u.id)) token = e.getKey();
            }
            return token;
        }
    }

    /** Moves every rate of a match by delta (0 puts them back), as the bookmaker does between a person's look and tap. */
    public void moveRates(String matchId, double delta) {
        synchronized (store) {
            store.rateMoves.put(matchId, delta);
        }
    }

    /** Closes a match's odds (or opens them again), as a goal that settles them during the match does. */
    public void closeOdds(String matchId, boolean closed) {
        synchronized (store) {
            store.closedOdds.put(matchId, closed);
        }
    }

    /** Removes a person's bets, so that a test that fills the feeds leaves them as it found them. */
    public void removeBets(String userId) {
        synchronized (store) {
            store.seed.bets.removeIf(b -> b.userId.equals(userId));
        }
    }

    Store store() {
        return store;
    }

    Chat chat() {
        return chat;
    }

    static String bearer(String header) {
        if (header == null) return null;
        String t = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        return t.isEmpty() ? null : t;
    }

    // ---- HTTP ----

    private void handle(HttpServerExchange ex) throws IOException {
        String path = ex.getRequestPath().replaceAll("^/+", "");
        String[] p = path.split("/");
        String host = ex.getRequestHeaders().getFirst(Headers.HOST);
        String base = "http://" + (host == null ? "localhost:" + port : host) + "/";
        String token = bearer(ex.getRequestHeaders().getFirst(Headers.AUTHORIZATION));
        try {
            if (p[0].equals("graphql") && ex.getRequestMethod().equals(Methods.POST)) {
                json(ex, 200, graphql(body(ex), token, base));
            } else if (p[0].equals("betting_insider") && p.length >= 5 && p[2].equals("mobile") && p[3].equals("v2")) {
                String rest = String.join("/", List.of(p).subList(4, p.length));
                if (rest.equals("feedback") && ex.getRequestMethod().equals(Methods.POST)) {
                    Map<String, Object> fb = new LinkedHashMap<>();
                    fb.put("user", token == null ? null : store.sessions.get(token));
                    fb.put("body", toJava(GSON.fromJson(body(ex), JsonElement.class)));
                    synchronized (store) {
                        store.feedback.add(fb);
                    }
                    json(ex, 200, Map.of());
                    return;
                }
                Map<String, List<String>> query = new LinkedHashMap<>();
                for (Map.Entry<String, Deque<String>> e : ex.getQueryParameters().entrySet()) {
                    query.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
                synchronized (store) {
                    json(ex, 200, new Rest(store, new Api(store, token, base, chat), query).get(rest));
                }
            } else if (p[0].equals("notifyapi") && p.length >= 5 && ex.getRequestMethod().equals(Methods.POST)) {
                pushSettings(p[p.length - 1], body(ex));
                json(ex, 200, Map.of());
            } else if (p[0].equals("photo_booth") && ex.getRequestMethod().equals(Methods.POST)) {
                json(ex, 200, Map.of("result", Map.of("id", upload(ex))));
            } else if (p[0].equals("static")) {
                staticFile(ex, String.join("/", List.of(p).subList(1, p.length)));
            } else if (p[0].equals("img") && path.endsWith(".png")) {
                // An uploaded file (an avatar set to its id) is served as sent; other names get a placeholder.
                byte[] png;
                synchronized (store) { png = store.files.get(path.substring(4, path.length() - 4)); }
                if (png == null) png = images.computeIfAbsent(path, StubServer::placeholder);
                ex.getResponseHeaders().put(Headers.CONTENT_TYPE, "image/png");
                ex.getOutputStream().write(png);
            } else {
                json(ex, 404, Map.of("error", Map.of("code", "not_found")));
            }
        } catch (Rest.Status s) {
            json(ex, s.code, Map.of("error", Map.of("code", s.error)));
        }
    }

    private static String body(HttpServerExchange ex) throws IOException {
        return new String(ex.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void json(HttpServerExchange ex, int status, Object value) throws IOException {
        ex.setStatusCode(status);
        ex.getResponseHeaders().put(Headers.CONTENT_TYPE, "application/json; charset=utf-8");
        ex.getOutputStream().write(GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> graphql(String body, String token, String base) {
        Map<String, Object> request;
        Gql.Op op;
        try {
            request = (Map<String, Object>) toJava(GSON.fromJson(body, JsonElement.class));
            op = Gql.parse(String.valueOf(request.get("query")), (String) request.get("operationName"));
        } catch (RuntimeException e) {
            Gql.Error err = e instanceof Gql.Error g ? g : new Gql.Error("bad_request", String.valueOf(e.getMessage()));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("data", null);
            out.put("errors", List.of(Gql.error(err, null)));
            return out;
        }
        synchronized (store) {
            return Gql.execute(op, (Map<String, Object>) request.get("variables"), new Api(store, token, base, chat));
        }
    }

    /** gsettings stores a device's push settings; disable_flags turns them off. */
    private void pushSettings(String action, String body) {
        Object parsed = toJava(GSON.fromJson(body, JsonElement.class));
        if (!(parsed instanceof Map<?, ?> m) || m.get("token") == null) return;
        String deviceToken = String.valueOf(m.get("token"));
        synchronized (store) {
            if (action.equals("disable_flags")) {
                store.pushSettings.remove(deviceToken);
            } else {
                @SuppressWarnings("unchecked") Map<String, Object> settings = (Map<String, Object>) m;
                store.pushSettings.put(deviceToken, settings);
            }
        }
    }

    private String upload(HttpServerExchange ex) throws IOException {
        FormDataParser parser = FormParserFactory.builder().build().createParser(ex);
        byte[] bytes = new byte[0];
        if (parser != null) {
            FormData form = parser.parseBlocking();
            FormData.FormValue file = form.getFirst("file");
            if (file != null && file.isFileItem()) {
                try (InputStream in = file.getFileItem().getInputStream()) {
                    bytes = in.readAllBytes();
                }
            }
        }
        synchronized (store) {
            String id = store.newId("f");
            store.files.put(id, bytes);
            return id;
        }
    }

    private void staticFile(HttpServerExchange ex, String name) throws IOException {
        Object content = switch (name) {
            case "release_notes/release-notes-android.json" -> store.seed.releaseNotes;
            case "release_notes/release-notes-newbies-android.json" -> store.seed.releaseNotesNewbies;
            case "feedback/faq.json" -> store.seed.faq;
            default -> null;
        };
        if (content == null) json(ex, 404, Map.of("error", Map.of("code", "not_found")));
        else json(ex, 200, content);
    }

    /** A plain picture: a disc in a colour taken from the image's path. */
    private static byte[] placeholder(String path) {
        int h = path.hashCode();
        Color color = Color.getHSBColor((h & 0xffff) / 65536f, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color.brighter());
        g.fillRect(0, 0, 128, 128);
        g.setColor(color.darker());
        g.fillOval(20, 20, 88, 88);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** JSON to plain Java: maps, lists, strings, booleans, Long or Double numbers, null. */
    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e instanceof JsonObject o) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : o.entrySet()) m.put(x.getKey(), toJava(x.getValue()));
            return m;
        }
        if (e instanceof JsonArray a) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : a) l.add(toJava(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            return d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
        }
        return p.getAsString();
    }

    /**
     * Starts the server: port from the first argument, else STUB_PORT, else 18080; the data file
     * from the second argument, else the bundled one.
     */
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String env = System.getenv("STUB_PORT");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : env != null && !env.isEmpty() ? Integer.parseInt(env) : DEFAULT_PORT;
        StubServer server = new StubServer(port, args.length > 1 ? Path.of(args[1]) : null);
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stub-server listening on " + server.baseUrl());
    }
}
