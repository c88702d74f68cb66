// Stand-in for the app's own backend (none can be had here): one HTTP server on a loopback port
// (the JDK's com.sun.net.httpserver) serving what the app calls, from in-memory state:
//   POST /graphql/               the GraphQL API (Graph)
//   GET  /v1/task                task status (TaskStatusApi);  POST /v2/task  legacy task (LegacyTaskApi)
//   GET  /v3/user, POST /v3/ticket, POST /v3/set-fcm-token   (UserApi)
//   GET  /v3/download/<key>      stems and other results;  PUT/GET /storage/<key>  signed upload URLs
//   GET  /studio/api/...         the voice-studio host's job list (by the app's API key header)
//   GET  /state                  the whole state, to follow each step
//   GET  /v1/subscribers/<id>, GET /v1/subscribers/<id>/offerings, POST /v1/subscribers/identify, POST /v1/receipts
//                                the store service that the billing client asks (when pointed here): a user's
//                                subscription, what it sells, and the purchases a device posts (restores), which it
//                                reports to the backend (the user's plan turns premium)
//   POST /admin/<kind>           the operators' side: publishes an announcement, a release, the campaign,
//                                updated terms, a group plan's invite, users' feature flags, a user's jam-session
//                                playlist, a collection of songs, an account's creation date, a purchase the store
//                                service holds for a user, a song's lyrics or a task's separation made outdated
//                                (kind), as the API then serves it
// Auth: the ID token that the sign-in stand-in (stubs/sdk, FirebaseUser.getIdToken) issues, an
// unsigned JWT ("alg":"none") carrying the uid; anything else is refused with 401.
// Start: java -cp <classes and deps> backend.Backend [port]   (build.sh does it).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().create();
    final Store store;
    final String url;
    private final Graph graph;
    private final HttpServer server;

    Backend(int port, long delayMs) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store = new Store(delayMs);
        graph = new Graph(store, url);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8787, 1500);
        System.out.println("backend stand-in on " + backend.url);
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            route(x, x.getRequestURI().getPath(), x.getRequestMethod());
        } catch (RuntimeException e) {
            send(x, 400, Map.of("error", String.valueOf(e.getMessage())));
        }
    }

    private void route(HttpExchange x, String path, String method) throws IOException {
        if (path.startsWith("/storage/") || path.startsWith("/v3/download/")) {
            String key = path.substring(path.startsWith("/storage/") ? 9 : 13);
            if (method.equals("PUT") && path.startsWith("/storage/uploads/")) {
                store.files.put(key, Store.readAll(x.getRequestBody()));
                sendBytes(x, 200, new byte[0]);
            } else if (method.equals("GET") && store.files.containsKey(key)) {
                sendBytes(x, 200, store.files.get(key));
            } else {
                send(x, 404, Map.of("error", "No file at " + key));
            }
            return;
        }
        if (path.equals("/state")) {
            Map<String, Integer> sizes = new LinkedHashMap<>();
            store.files.forEach((k, v) -> sizes.put(k, v.length));
            synchronized (store) {
                send(x, 200, Map.of("users", store.users, "tracks", store.tracks, "playlists", store.playlists,
                        "messages", store.messages, "files", sizes, "groupInvites", store.groupInvites));
            }
            return;
        }
        if (path.startsWith("/admin/") && method.equals("POST")) {
            send(x, 200, admin(path.substring(7), GSON.fromJson(body(x), Map.class)));
            return;
        }
        if (path.matches("/v1/subscribers/[^/]+/offerings")) {
            // What the store sells: the premium plan, monthly and yearly.
            send(x, 200, Map.of("current_offering_id", "default", "offerings", List.of(Map.of("identifier", "default",
                    "description", "Premium", "metadata", Map.of(), "packages", List.of(
                            Map.of("identifier", "$rc_monthly", "platform_product_identifier", "premium_monthly", "platform_product_plan_identifier", "monthly"),
                            Map.of("identifier", "$rc_annual", "platform_product_identifier", "premium_yearly", "platform_product_plan_identifier", "yearly"))))));
            return;
        }
        if (path.matches("/v1/subscribers/[^/]+|/v1/receipts")) {
            send(x, 200, storeService(path, method.equals("POST") ? GSON.fromJson(body(x), Map.class) : Map.of()));
            return;
        }
        if (path.equals("/v1/task")) {
            Map<String, String> q = query(x.getRequestURI().getRawQuery());
            String uid = uid(q.getOrDefault("userToken", ""));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("taskId", q.get("taskId"));
            synchronized (store) {
                Store.Track t = store.tracks.get(q.getOrDefault("taskId", ""));
                boolean found = uid != null && t != null && store.sees(uid, t);
                out.put("ok", found);
                out.put("error", uid == null ? "Unauthenticated" : found ? null : "Task not found");
                out.put("info", found && !t.operations.isEmpty() ? t.operations.get(0).status : null);
            }
            send(x, 200, out);
            return;
        }
        if (path.equals("/v2/task") && method.equals("POST")) {
            send(x, 200, legacyTask(GSON.fromJson(body(x), Map.class)));
            return;
        }
        String apiKey = x.getRequestHeaders().getFirst("apikey");
        if (path.startsWith("/studio/api/") && method.equals("GET") && apiKey != null) {
            // The app calls the voice studio with its API key, not a user's token: jobs are kept per key.
            synchronized (store) {
                send(x, 200, store.studioJobs.computeIfAbsent(apiKey, k -> new ArrayList<>()));
            }
            return;
        }
        String uid = uid(x.getRequestHeaders().getFirst("Authorization") == null ? ""
                : x.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer ", ""));
        if (uid == null) {
            send(x, 401, Map.of("errors", List.of(Map.of("message", "Unauthenticated",
                    "extensions", Map.of("code", "UNAUTHENTICATED")))));
            return;
        }
        if (path.matches("/graphql/?") && method.equals("POST")) {
            Map<String, Object> req = GSON.fromJson(body(x), Map.class);
            send(x, 200, graph.execute(uid, (String) req.get("query"), (String) req.get("operationName"),
                    (Map<String, Object>) req.get("variables")).toSpecification());
        } else if (path.equals("/v3/user") && method.equals("GET")) {
            Store.User u = store.users.get(uid);
            send(x, 200, Map.of("id", u.id, "name", u.name, "email", u.email == null ? "" : u.email));
        } else if (path.equals("/v3/ticket") && method.equals("POST")) {
            Map<String, Object> ticket = GSON.fromJson(body(x), Map.class);
            boolean ok = ticket != null && ticket.get("message") instanceof String m && !m.isBlank();
            if (ok) synchronized (store) {
                store.users.get(uid).tickets.add(ticket);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("success", ok);
            out.put("message", ok ? null : "The message is empty");
            send(x, 200, out);
        } else if (path.equals("/v3/set-fcm-token") && method.equals("POST")) {
            Map<String, Object> token = GSON.fromJson(body(x), Map.class);
            synchronized (store) {
                store.users.get(uid).fcmToken = token == null ? null : (String) token.get("fcmToken");
            }
            sendBytes(x, 204, null);
        } else if (path.startsWith("/studio/api/") && method.equals("GET")) {
            synchronized (store) {
                send(x, 200, store.users.get(uid).voiceJobs);
            }
        } else {
            send(x, 404, Map.of("error", "No such endpoint: " + method + " " + path));
        }
    }

    /**
     * The operators' side, which the app never calls: a CMS publishing an announcement (name, cmsPayload),
     * an app release (version, show, translations, images) or the running campaign (name, metadata,
     * eligiblePlans), each to everyone or to the uids of its "audience", updated terms (to accept again),
     * the plans service making the invite of a group plan (owner uid, plan; members, the uids already in it; audience, the uids it is sent to, each told in their feed), the feature flags (flags)
     * that the users of its audience get, the limits of their plan (planFeatures, by feature), a playlist the service makes for a user (name, owner uid,
     * type: a jam session's setlist is JAMSESSION), a collection of songs (name, songs, operations:
     * the demo songs; custom: its look and videos), and the accounts service's creation date of a
     * user's account (uid, createdAt in ms), a song's lyrics (taskId; lines: start and end in s, text) that its
     * lyrics operations then give, and a task's separation made outdated by a new separation model (taskId).
     */
    private Map<String, Object> admin(String kind, Map<String, Object> body) {
        Map<String, Object> item = new LinkedHashMap<>(body);
        item.putIfAbsent("id", java.util.UUID.randomUUID().toString());
        synchronized (store) {
            switch (kind) {
                case "announcement" -> {
                    item.putIfAbsent("startAt", new java.util.Date());
                    store.announcements.add(item);
                }
                case "release" -> store.releases.add(item);
                case "campaign" -> store.campaign = item;
                case "terms" -> store.users.values().forEach(u -> u.termsAccepted &= !Graph.addressed(item, u.id));
                case "flags" -> store.users.values().stream().filter(u -> Graph.addressed(item, u.id))
                        .forEach(u -> u.flags.putAll((Map<String, Object>) body.get("flags")));
                case "planFeatures" -> store.users.values().stream().filter(u -> Graph.addressed(item, u.id))
                        .forEach(u -> u.planFeatures = (Map<String, Object>) body.get("planFeatures"));
                case "collection" -> item.put("playlistId", graph.collection(item));
                case "groupInvite" -> {
                    if (!store.users.containsKey(String.valueOf(body.get("owner")))) throw new IllegalArgumentException("No such owner");
                    item.put("groupId", java.util.UUID.randomUUID().toString());
                    store.groupInvites.put((String) item.get("id"), item);
                    // An invite addressed to users reaches each of them in their feed, as home reads it.
                    String ownerName = store.users.get(String.valueOf(body.get("owner"))).name;
                    if (item.get("audience") instanceof List<?> audience)
                        for (Object to : audience)
                            store.notify(String.valueOf(to), ownerName + " invited you to their group plan",
                                    Map.of("groupUserId", item.get("id"), "invitedBy", ownerName, "plan", String.valueOf(item.get("plan"))));
                }
                case "account" -> {
                    Store.User u = store.users.get(String.valueOf(body.get("uid")));
                    if (u == null) throw new IllegalArgumentException("No such user");
                    u.createdAt = new java.util.Date(((Number) body.get("createdAt")).longValue());
                }
                case "lyrics" -> store.lyrics.put(String.valueOf(body.get("taskId")), (List<Map<String, Object>>) body.get("lines"));
                case "outdated" -> {
                    Store.Track t = store.tracks.get(String.valueOf(body.get("taskId")));
                    if (t == null) throw new IllegalArgumentException("No such task");
                    t.operations.stream().filter(o -> o.name.startsWith("SEPARATE")).forEach(o -> o.outdated = true);
                }
                case "purchase" -> {
                    Store.User u = store.users.get(String.valueOf(body.get("uid")));
                    if (u == null) throw new IllegalArgumentException("No such user");
                    u.storeProduct = String.valueOf(body.get("product"));
                }
                case "playlist" -> {
                    if (!store.users.containsKey(String.valueOf(body.get("owner")))) throw new IllegalArgumentException("No such owner");
                    Store.Playlist p = new Store.Playlist();
                    p.name = String.valueOf(body.get("name"));
                    p.creator = String.valueOf(body.get("owner"));
                    p.type = String.valueOf(body.getOrDefault("type", p.type));
                    store.playlists.put(p.id, p);
                    item.put("id", p.id);
                }
                default -> throw new IllegalArgumentException("Nothing to publish as " + kind);
            }
        }
        return item;
    }

    /**
     * The store service: the subscriber (the user's subscription as it holds it) for GET /v1/subscribers/<id>, the
     * new user of a log-in (identify), or the user whose device posts a purchase (receipts); a posted purchase is
     * kept and reported to the backend, whose plan for the user turns premium. Nothing is bought unless a device
     * posts it or the operators' side records it.
     */
    private Map<String, Object> storeService(String path, Map<String, Object> body) {
        String id = path.equals("/v1/receipts") ? String.valueOf(body.get("app_user_id"))
                : path.equals("/v1/subscribers/identify") ? String.valueOf(body.get("new_app_user_id"))
                : path.substring(16);
        String now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        Map<String, Object> entitlements = new LinkedHashMap<>(), subscriptions = new LinkedHashMap<>();
        synchronized (store) {
            Store.User u = store.user(id, null);
            if (path.equals("/v1/receipts") && body.get("product_ids") instanceof List<?> products && !products.isEmpty()) {
                u.storeProduct = String.valueOf(products.get(0));
                u.premium = true;
            }
            if (u.storeProduct != null) {
                String expires = java.time.Instant.now().plus(30, java.time.temporal.ChronoUnit.DAYS)
                        .truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
                entitlements.put("premium", Map.of("product_identifier", u.storeProduct, "purchase_date", now, "expires_date", expires));
                subscriptions.put(u.storeProduct, Map.of("store", "play_store", "period_type", "normal", "purchase_date", now,
                        "original_purchase_date", now, "expires_date", expires, "is_sandbox", true, "ownership_type", "PURCHASED"));
            }
        }
        Map<String, Object> subscriber = new LinkedHashMap<>();
        subscriber.put("original_app_user_id", id);
        subscriber.put("first_seen", now);
        subscriber.put("entitlements", entitlements);
        subscriber.put("subscriptions", subscriptions);
        subscriber.put("non_subscriptions", Map.of());
        subscriber.put("other_purchases", Map.of());
        return Map.of("request_date", now, "request_date_ms", System.currentTimeMillis(), "subscriber", subscriber);
    }

    /** The v2 task: a file already stored, separated by the legacy type ("2", "4", "5"). */
    private Map<String, Object> legacyTask(Map<String, Object> req) {
        Map<String, Object> out = new LinkedHashMap<>();
        String uid = req == null ? null : uid(String.valueOf(req.get("userToken")));
        Map<String, Object> tmp = req == null || !(req.get("tmpFile") instanceof Map) ? Map.of() : (Map<String, Object>) req.get("tmpFile");
        String location = (String) tmp.get("tempLocation");
        String stems = req == null ? null : Map.of("2", "vocals-accompaniment", "4", "vocals-drums-bass-other",
                "5", "vocals-drums-bass-piano-other").get(String.valueOf(req.get("type")));
        String error = uid == null ? "Unauthenticated" : location == null || !store.files.containsKey(location)
                ? "No file uploaded" : stems == null ? "Unknown type"
                : store.monthlyUsage(uid) >= Store.FREE_MONTHLY_UPLOADS ? "No uploads left this month" : null;
        out.put("ok", error == null);
        out.put("error", error);
        if (error != null) return out;
        synchronized (store) {
            Store.Track t = new Store.Track();
            t.id = java.util.UUID.randomUUID().toString();
            t.owner = uid;
            t.name = tmp.get("name") instanceof String n ? n : location.replaceAll("^.*/", "");
            t.provider = "FILESYSTEM";
            t.input = location;
            Store.Op op = new Store.Op();
            op.trackId = t.id;
            op.name = "SEPARATE_A";
            op.params = Map.of("type", stems);
            t.operations.add(op);
            store.tracks.put(t.id, t);
            store.process(op);
            out.put("taskId", t.id);
            out.put("fileName", t.name);
        }
        return out;
    }

    /** The uid of a sign-in stand-in's ID token (and its user made known), or null. */
    String uid(String token) {
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3 || !parts[2].isEmpty()) return null;
        try {
            Map<String, Object> header = GSON.fromJson(decode(parts[0]), Map.class);
            Map<String, Object> payload = GSON.fromJson(decode(parts[1]), Map.class);
            Object uid = payload.getOrDefault("user_id", payload.get("sub"));
            if (!"none".equals(header.get("alg")) || !(uid instanceof String id) || id.isEmpty()
                    || !(payload.get("exp") instanceof Number exp) || exp.longValue() * 1000 < System.currentTimeMillis())
                return null;
            store.user(id, payload.get("email") instanceof String e ? e : null);
            return id;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String decode(String part) {
        return new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8);
    }

    private static String body(HttpExchange x) throws IOException {
        return new String(Store.readAll(x.getRequestBody()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) out.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange x, int status, Object json) throws IOException {
        x.getResponseHeaders().set("Content-Type", "application/json");
        sendBytes(x, status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange x, int status, byte[] bytes) throws IOException {
        x.sendResponseHeaders(status, bytes == null ? -1 : bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }
}
