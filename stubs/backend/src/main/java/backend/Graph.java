// Stand-in for the app's own backend: the GraphQL API (graphql-java over schema.graphqls). Every
// operation that the app sends is answered from the Store and the request; the signed-in user is
// the "uid" of the request's context. A refused request gets a GraphQL error whose message the app
// shows and whose extensions carry a code.
package backend;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

final class Graph {
    /** A request that the backend refuses: becomes a GraphQL error with this code. */
    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Store store;
    private final String publicUrl;
    private final GraphQL graphQL;

    Graph(Store store, String publicUrl) {
        this.store = store;
        this.publicUrl = publicUrl;
        var registry = new SchemaParser().parse(new InputStreamReader(
                Graph.class.getResourceAsStream("/schema.graphqls"), StandardCharsets.UTF_8));
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(scalar("JSON")).scalar(scalar("Date"))
                .type(TypeRuntimeWiring.newTypeWiring("Query").dataFetchers(queries()))
                .type(TypeRuntimeWiring.newTypeWiring("Mutation").dataFetchers(mutations()))
                .type(TypeRuntimeWiring.newTypeWiring("Playlist").dataFetcher("tracks", sync(this::playlistTracks)));
        DataFetcherExceptionHandler errors = params -> {
            Throwable e = params.getException();
            String code = e instanceof Refused r ? r.code : "INTERNAL_SERVER_ERROR";
            GraphQLError error = GraphqlErrorBuilder.newError().message(String.valueOf(e.getMessage()))
                    .path(params.getPath()).location(params.getSourceLocation()).extensions(Map.of("code", code)).build();
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build());
        };
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(registry, wiring.build()))
                .defaultDataFetcherExceptionHandler(errors).build();
    }

    ExecutionResult execute(String uid, String query, String operationName, Map<String, Object> variables) {
        return graphQL.execute(ExecutionInput.newExecutionInput().query(query).operationName(operationName)
                .variables(variables == null ? Map.of() : variables).graphQLContext(Map.of("uid", uid)).build());
    }

    private interface Fetch {
        Object get(DataFetchingEnvironment env, String uid);
    }

    /** Runs each fetch under the store's lock, as the signed-in user. */
    private DataFetcher<Object> sync(Fetch f) {
        return env -> {
            synchronized (store) {
                return f.get(env, env.getGraphQlContext().get("uid"));
            }
        };
    }

    private Map<String, DataFetcher> queries() {
        Map<String, DataFetcher> q = new LinkedHashMap<>();
        q.put("user", sync((env, uid) -> user(store.users.get(uid))));
        q.put("me", q.get("user"));
        q.put("announcement", sync((env, uid) -> store.announcements.stream().filter(a -> addressed(a, uid)
                && !store.dismissed.getOrDefault(uid, List.of()).contains(a.get("id"))).toList()));
        q.put("campaign", sync((env, uid) -> store.campaign != null && addressed(store.campaign, uid) ? store.campaign : null));
        q.put("releases", sync((env, uid) -> store.releases.stream().filter(r -> addressed(r, uid)).toList()));
        q.put("getFlags", sync((env, uid) -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String flag : env.<List<String>>getArgument("flags"))
                out.put(flag, store.users.get(uid).flags.getOrDefault(flag, false));
            return out;
        }));
        q.put("playlists", sync((env, uid) -> {
            Map<String, Object> display = env.getArgument("display");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Store.Playlist> seen = new ArrayList<>(store.visible(uid));
            seen.sort(Comparator.comparing((Store.Playlist p) -> p.createdAt));
            if (!"ASC".equals(env.getArgument("sort"))) java.util.Collections.reverse(seen);
            for (Store.Playlist p : seen) {
                boolean mine = uid.equals(p.creator);
                if (display != null && !(mine && Boolean.TRUE.equals(display.get("created"))
                        || !mine && Boolean.TRUE.equals(display.get("asGuest")))) continue;
                if (display != null && display.get("type") instanceof List<?> types && !types.contains(p.type)) continue;
                out.add(playlist(p, uid));
            }
            return out;
        }));
        q.put("playlist", sync((env, uid) -> playlist(visiblePlaylist(uid, env.getArgument("id")), uid)));
        q.put("playlistInvite", sync((env, uid) -> {
            for (Store.Playlist p : store.playlists.values())
                if (p.shared && env.getArgument("id").equals(p.invite)) return playlist(p, uid);
            throw new Refused("NOT_FOUND", "Invite not found");
        }));
        q.put("inviteDetails", sync((env, uid) -> inviteDetails(groupInvite(env.getArgument("id")), uid)));
        q.put("loadJson", sync((env, uid) -> {
            String path = env.<String>getArgument("filePath").replaceFirst("^/", "");
            byte[] bytes = store.files.get(path);
            try {
                if (bytes != null) return new com.google.gson.Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), Map.class);
            } catch (RuntimeException notJson) {
                throw new Refused("BAD_USER_INPUT", "File is not JSON: " + path);
            }
            throw new Refused("NOT_FOUND", "File not found: " + path);
        }));
        q.put("languages", sync((env, uid) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String code : List.of("en", "es", "pt", "fr", "de", "it", "ja", "ko", "zh")) {
                Locale l = Locale.forLanguageTag(code);
                out.add(Map.of("name", l.getDisplayLanguage(Locale.ENGLISH), "nativeName", l.getDisplayLanguage(l),
                        "englishName", l.getDisplayLanguage(Locale.ENGLISH), "code", code,
                        "alternativeNames", List.of(), "availableLyricsTranscription", true));
            }
            return out;
        }));
        q.put("notificationFeed", sync((env, uid) -> {
            Map<String, Object> page = env.getArgument("pagination");
            Map<String, Object> filter = env.getArgument("filter");
            List<Map<String, Object>> all = new ArrayList<>();
            int unread = 0;
            for (int i = store.messages.size() - 1; i >= 0; i--) {
                Store.Message m = store.messages.get(i);
                if (!m.uid.equals(uid)) continue;
                if (!m.read) unread++;
                if (filter != null && filter.get("read") != null && !filter.get("read").equals(m.read)) continue;
                all.add(message(m));
            }
            List<Map<String, Object>> slice = page(all, page);
            int offset = intOr(page, "offset", 0);
            return Map.of("unreadCount", unread, "messages", slice,
                    "pageInfo", Map.of("hasNextPage", offset + slice.size() < all.size()));
        }));
        q.put("recentContacts", sync((env, uid) -> {
            Store.Playlist target = visiblePlaylist(uid, env.getArgument("playlistId"));
            Map<String, Map<String, Object>> out = new LinkedHashMap<>();
            for (Store.Playlist p : store.visible(uid)) {
                List<String> members = new ArrayList<>(p.guests);
                members.add(p.creator);
                for (String id : members) {
                    if (id.equals(uid) || out.containsKey(id)) continue;
                    Store.User u = store.users.get(id);
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", id);
                    c.put("name", u.name);
                    c.put("invited", target.invited.contains(id) || target.guests.contains(id) || id.equals(target.creator));
                    out.put(id, c);
                }
            }
            return new ArrayList<>(out.values());
        }));
        q.put("track", sync((env, uid) -> track(visibleTrack(uid, env.getArgument("id")), uid)));
        q.put("tracksV2", sync((env, uid) -> {
            Map<String, Object> filters = env.getArgument("filters");
            List<?> scope = filters == null ? null : (List<?>) filters.get("scope");
            Object category = filters == null ? null : filters.get("category");
            String search = filters == null ? null : (String) filters.get("searchQuery");
            List<Store.Track> found = new ArrayList<>();
            for (Store.Track t : store.tracks.values()) {
                boolean mine = t.owner.equals(uid), shared = false, collection = false;
                for (Store.Playlist p : store.visible(uid))
                    for (Store.Edge e : p.edges)
                        if (e.trackId.equals(t.id)) {
                            collection |= p.type.equals("COLLECTION");
                            shared |= !mine && !p.type.equals("COLLECTION");
                        }
                if (scope != null && !(mine && scope.contains("MY_SONGS") || shared && scope.contains("SHARED_SONGS")
                        || collection && scope.contains("COLLECTION_SONGS"))) continue;
                if (scope == null && !store.sees(uid, t)) continue;
                if (category != null && String.valueOf(category).contains("SEPARATION")
                        && t.operations.stream().noneMatch(o -> o.name.startsWith("SEPARATE"))) continue;
                if (search != null && !t.name.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
                found.add(0, t);
            }
            List<Map<String, Object>> edges = new ArrayList<>();
            for (Store.Track t : page(found, env.getArgument("pagination"))) edges.add(Map.of("node", track(t, uid)));
            return Map.of("totalCount", found.size(), "edges", edges);
        }));
        return q;
    }

    private Map<String, DataFetcher> mutations() {
        Map<String, DataFetcher> m = new LinkedHashMap<>();
        m.put("uploadFile", sync((env, uid) -> {
            String input = env.getArgument("input"), type = env.getArgument("type");
            if (input.isBlank()) throw new Refused("BAD_USER_INPUT", "Empty input");
            String name = input.replaceAll("[?#].*$", "").replaceAll("^.*/", "");
            Map<String, Object> out = new LinkedHashMap<>();
            if (type.equals("URL")) {
                out.put("tempLocation", input);
            } else {
                String key = "uploads/" + UUID.randomUUID() + "/" + name;
                out.put("signedUrl", publicUrl + "storage/" + key);
                out.put("tempLocation", key);
            }
            out.put("input", input);
            out.put("name", name.isEmpty() ? input : name);
            out.put("provider", type);
            return out;
        }));
        m.put("createTask", sync((env, uid) -> {
            Map<String, Object> file = env.getArgument("file");
            String location = (String) file.get("tempLocation");
            if (!file.get("provider").equals("URL") && !store.files.containsKey(location))
                throw new Refused("BAD_USER_INPUT", "No file uploaded at " + location);
            if (!file.get("provider").equals("RECORD") && store.monthlyUsage(uid) >= Store.FREE_MONTHLY_UPLOADS)
                throw new Refused("OUT_OF_CREDITS", "No uploads left this month");
            Store.Track t = new Store.Track();
            t.id = UUID.randomUUID().toString();
            t.owner = uid;
            t.name = (String) file.get("name");
            t.provider = (String) file.get("provider");
            t.input = location;
            store.tracks.put(t.id, t);
            addOperations(t, env.getArgument("operations"));
            return t.id;
        }));
        m.put("addOperationsToTrack", sync((env, uid) -> {
            Store.Track t = ownTrack(uid, env.getArgument("trackId"));
            List<String> ids = new ArrayList<>();
            for (Store.Op op : addOperations(t, env.getArgument("operations"))) ids.add(op.id);
            return ids;
        }));
        m.put("reprocessOutdatedOperations", sync((env, uid) -> {
            List<String> ids = env.getArgument("ids");
            for (Store.Track t : store.tracks.values())
                for (Store.Op op : t.operations)
                    if (ids.contains(op.id)) {
                        if (!t.owner.equals(uid)) throw new Refused("FORBIDDEN", "Not the owner of " + op.id);
                        for (Map<String, Object> in : env.<List<Map<String, Object>>>getArgument("supportedOperations"))
                            if (op.name.equals(in.get("name")) && in.get("params") instanceof Map<?, ?> p) op.params = (Map<String, Object>) p;
                        op.status = "QUEUED";
                        op.reprocessing = true;
                        store.process(op);
                    }
            return true;
        }));
        m.put("deleteTask", sync((env, uid) -> {
            Store.Track t = ownTrack(uid, env.getArgument("id"));
            store.tracks.remove(t.id);
            for (Store.Playlist p : store.playlists.values()) p.edges.removeIf(e -> e.trackId.equals(t.id));
            return true;
        }));
        m.put("updateTrack", sync((env, uid) -> {
            Store.Track t = ownTrack(uid, env.getArgument("id"));
            String name = (String) env.<Map<String, Object>>getArgument("data").get("name");
            if (name.isBlank()) throw new Refused("BAD_USER_INPUT", "Empty name");
            t.name = name;
            return Map.of("id", t.id, "name", t.name);
        }));
        m.put("updateTrackMetadata", sync((env, uid) -> {
            Store.Track t = visibleTrack(uid, env.getArgument("trackId"));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", t.id + ":" + env.getArgument("key"));
            entry.put("key", env.getArgument("key"));
            entry.put("value", env.getArgument("value"));
            entry.put("updatedAt", new Date());
            t.metadata.put(env.getArgument("key"), entry);
            return true;
        }));
        m.put("createPlaylist", sync((env, uid) -> {
            String name = env.getArgument("name");
            if (name.isBlank()) throw new Refused("BAD_USER_INPUT", "Empty name");
            Store.Playlist p = new Store.Playlist();
            p.name = name;
            p.description = env.getArgument("description");
            p.creator = uid;
            store.playlists.put(p.id, p);
            return playlist(p, uid);
        }));
        m.put("updatePlaylist", sync((env, uid) -> {
            Store.Playlist p = ownPlaylist(uid, env.getArgument("id"));
            Map<String, Object> data = env.getArgument("data");
            if (data.get("name") instanceof String name) {
                if (name.isBlank()) throw new Refused("BAD_USER_INPUT", "Empty name");
                p.name = name;
            }
            if (data.containsKey("description")) p.description = (String) data.get("description");
            return playlist(p, uid);
        }));
        m.put("updatePlaylistViewOnly", sync((env, uid) -> {
            Store.Playlist p = ownPlaylist(uid, env.getArgument("id"));
            p.viewOnly = env.getArgument("viewOnly");
            return playlist(p, uid);
        }));
        m.put("sharePlaylist", sync((env, uid) -> {
            Store.Playlist p = ownPlaylist(uid, env.getArgument("id"));
            p.shared = env.getArgument("enabled");
            if (p.shared && p.invite == null) p.invite = UUID.randomUUID().toString();
            return playlist(p, uid);
        }));
        m.put("deletePlaylist", sync((env, uid) -> store.playlists.remove(ownPlaylist(uid, env.getArgument("id")).id) != null));
        m.put("joinPlaylist", sync((env, uid) -> {
            // The app's join screen sends the id of the playlist its invitation showed.
            for (Store.Playlist p : store.playlists.values())
                if (p.shared && (env.getArgument("id").equals(p.invite) || env.getArgument("id").equals(p.id))) {
                    if (p.creator.equals(uid) || p.guests.contains(uid)) return true;
                    if (p.guests.size() >= Store.MAX_GUESTS) throw new Refused("FORBIDDEN", "The playlist is full");
                    p.guests.add(uid);
                    store.notify(p.creator, store.users.get(uid).name + " joined " + p.name,
                            Map.of("type", "playlist_joined", "setlistId", p.id));
                    return true;
                }
            throw new Refused("NOT_FOUND", "Invite not found");
        }));
        m.put("unsubscribeFromPlaylist", sync((env, uid) -> {
            Store.Playlist p = visiblePlaylist(uid, env.getArgument("playlistId"));
            if (!p.guests.remove(uid)) throw new Refused("FORBIDDEN", "The creator cannot leave the playlist");
            return true;
        }));
        m.put("removeGuestFromPlaylist", sync((env, uid) ->
                ownPlaylist(uid, env.getArgument("playlistId")).guests.removeAll(env.<List<String>>getArgument("guestIds"))));
        m.put("sendPlaylistInvite", sync((env, uid) -> {
            Store.Playlist p = visiblePlaylist(uid, env.getArgument("playlistId"));
            String to = env.getArgument("userId");
            if (!store.users.containsKey(to)) throw new Refused("NOT_FOUND", "User not found");
            if (!p.shared && !p.creator.equals(uid)) throw new Refused("FORBIDDEN", "The playlist is not shared");
            p.shared = true;
            if (p.invite == null) p.invite = UUID.randomUUID().toString();
            if (!p.invited.contains(to)) p.invited.add(to);
            store.notify(to, store.users.get(uid).name + " invited you to " + p.name,
                    Map.of("type", "playlist_invite", "setlistId", p.id, "inviteId", p.invite));
            return true;
        }));
        m.put("addTrackToPlaylist", sync((env, uid) -> {
            Store.Playlist p = writablePlaylist(uid, env.getArgument("playlistId"));
            Store.Track t = visibleTrack(uid, env.getArgument("trackId"));
            Store.Edge e = new Store.Edge();
            e.trackId = t.id;
            e.order = p.edges.size();
            p.edges.add(e);
            return edge(e, uid);
        }));
        m.put("removeTrackFromPlaylist", sync((env, uid) -> {
            for (Store.Playlist p : store.visible(uid))
                for (Store.Edge e : p.edges)
                    if (e.id.equals(env.getArgument("trackEdgeId"))) {
                        writablePlaylist(uid, p.id);
                        p.edges.remove(e);
                        renumber(p);
                        return true;
                    }
            throw new Refused("NOT_FOUND", "Playlist track not found");
        }));
        m.put("removeTracksFromPlaylist", sync((env, uid) -> {
            Store.Playlist p = writablePlaylist(uid, env.getArgument("playlistId"));
            List<Integer> orders = env.getArgument("trackOrders");
            if (!p.edges.removeIf(e -> orders.contains(e.order))) throw new Refused("NOT_FOUND", "No such track orders");
            renumber(p);
            return true;
        }));
        m.put("reorderPlaylistTracks", sync((env, uid) -> {
            Store.Playlist p = writablePlaylist(uid, env.getArgument("playlistId"));
            for (Map<String, Object> move : env.<List<Map<String, Object>>>getArgument("reorder")) {
                int from = (Integer) move.get("order"), to = (Integer) move.get("move_to");
                if (from < 0 || from >= p.edges.size() || to < 0 || to >= p.edges.size())
                    throw new Refused("BAD_USER_INPUT", "Order out of range");
                p.edges.add(to, p.edges.remove(from));
                renumber(p);
            }
            return true;
        }));
        m.put("updateUser", sync((env, uid) -> {
            Store.User u = store.users.get(uid);
            Map<String, Object> props = env.getArgument("userProperties");
            if (props.get("goals") instanceof List<?> goals) u.goals = new ArrayList<>((List<String>) goals);
            if (props.get("instruments") instanceof List<?> list) {
                List<Map<String, Object>> instruments = new ArrayList<>();
                for (Object o : list) {
                    Map<String, Object> in = (Map<String, Object>) o, out = new LinkedHashMap<>();
                    String level = (String) in.get("skillLevel");
                    if (level != null && !level.matches("\\d+")) throw new Refused("BAD_USER_INPUT", "Bad skill level: " + level);
                    out.put("instrumentId", in.get("instrumentId"));
                    out.put("skillLevel", level == null ? null : Integer.valueOf(level));
                    instruments.add(out);
                }
                u.instruments = instruments;
            }
            if (props.get("preferences") instanceof Map<?, ?> prefs) merge(u.preferences, (Map<String, Object>) prefs);
            return user(u);
        }));
        m.put("acceptTerms", sync((env, uid) -> store.users.get(uid).termsAccepted = true));
        m.put("deleteUser", sync((env, uid) -> {
            store.tracks.values().removeIf(t -> t.owner.equals(uid));
            store.playlists.values().removeIf(p -> p.creator.equals(uid));
            for (Store.Playlist p : store.playlists.values()) p.guests.remove(uid);
            store.messages.removeIf(msg -> msg.uid.equals(uid));
            return store.users.remove(uid) != null;
        }));
        m.put("dismissAnnouncement", sync((env, uid) -> {
            if (store.announcements.stream().noneMatch(a -> a.get("id").equals(env.getArgument("id"))))
                throw new Refused("NOT_FOUND", "Announcement not found");
            return store.dismissed.computeIfAbsent(uid, k -> new ArrayList<>()).add(env.getArgument("id"));
        }));
        m.put("experimentConversion", sync((env, uid) -> store.users.get(uid).conversions.add(env.getArgument("data"))));
        m.put("markMessageAs", sync((env, uid) -> {
            List<String> ids = env.getArgument("messageIds");
            int marked = 0;
            for (Store.Message msg : store.messages)
                if (msg.uid.equals(uid) && ids.contains(msg.id)) {
                    msg.read = env.getArgument("read");
                    if (Boolean.TRUE.equals(env.getArgument("seen")) && !msg.seen) msg.lastSeenAt = new Date();
                    if (env.getArgument("seen") != null) msg.seen = env.getArgument("seen");
                    marked++;
                }
            if (marked < ids.size()) throw new Refused("NOT_FOUND", "Message not found");
            return true;
        }));
        m.put("acceptGroupInvitation", sync((env, uid) -> {
            Map<String, Object> invite = groupInvite((String) env.<Map<String, Object>>getArgument("data").get("groupInviteId"));
            if (invite.get("owner").equals(uid)) throw new Refused("FORBIDDEN", "The owner is in the group");
            return ((List<String>) invite.computeIfAbsent("members", k -> new ArrayList<String>())).add(uid);
        }));
        m.put("leaveGroup", sync((env, uid) -> {
            for (Map<String, Object> invite : store.groupInvites.values())
                if (invite.get("groupId").equals(env.getArgument("groupId")) && invite.get("members") instanceof List<?> members && members.remove(uid))
                    return true;
            throw new Refused("NOT_FOUND", "Not a member of this group");
        }));
        return m;
    }

    // ---- reads and checks

    /** Whether a published item reaches the user: its "audience" (uids) when it names one, else everyone. */
    static boolean addressed(Map<String, Object> item, String uid) {
        return !(item.get("audience") instanceof List<?> audience) || audience.contains(uid);
    }

    private Map<String, Object> groupInvite(String id) {
        Map<String, Object> invite = store.groupInvites.get(id);
        if (invite == null) throw new Refused("NOT_FOUND", "Group invite not found");
        return invite;
    }

    /** The group plans the user owns or joined through their invite. */
    private List<Map<String, Object>> groups(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> invite : store.groupInvites.values())
            if (invite.get("owner").equals(uid) || ((List<?>) invite.getOrDefault("members", List.of())).contains(uid)) {
                Map<String, Object> details = inviteDetails(invite, uid), group = new LinkedHashMap<>();
                group.put("id", invite.get("groupId"));
                group.put("plan", invite.get("plan"));
                group.put("isOwner", details.get("isOwner"));
                group.put("owner", details.get("owner"));
                group.put("isPending", false);
                out.add(group);
            }
        return out;
    }

    private Map<String, Object> inviteDetails(Map<String, Object> invite, String uid) {
        Store.User owner = store.users.get((String) invite.get("owner"));
        Map<String, Object> ownerOut = new LinkedHashMap<>();
        ownerOut.put("name", owner.name);
        ownerOut.put("email", owner.email == null ? "" : owner.email);
        return Map.of("groupId", invite.get("groupId"), "owner", ownerOut, "plan", invite.get("plan"), "isOwner", owner.id.equals(uid));
    }

    /**
     * The operators' collection (the demo songs): a COLLECTION playlist of the curators' account, holding one
     * track per name in "songs", each given the "operations" (name, params) as a task's are; returns its id.
     */
    String collection(Map<String, Object> item) {
        Store.User curator = store.user("curator", null);
        Store.Playlist p = new Store.Playlist();
        p.name = (String) item.get("name");
        p.creator = curator.id;
        p.type = "COLLECTION";
        p.published = item;
        for (Object song : (List<?>) item.get("songs")) {
            Store.Track t = new Store.Track();
            t.id = UUID.randomUUID().toString();
            t.owner = curator.id;
            t.name = String.valueOf(song);
            t.provider = "FILESYSTEM";
            store.tracks.put(t.id, t);
            addOperations(t, (List<Map<String, Object>>) item.get("operations"));
            Store.Edge e = new Store.Edge();
            e.trackId = t.id;
            e.order = p.edges.size();
            p.edges.add(e);
        }
        store.playlists.put(p.id, p);
        return p.id;
    }

    private List<Store.Op> addOperations(Store.Track t, List<Map<String, Object>> inputs) {
        List<Store.Op> ops = new ArrayList<>();
        for (Map<String, Object> in : inputs) {
            Store.Op op = new Store.Op();
            op.trackId = t.id;
            op.name = (String) in.get("name");
            op.params = in.get("params") instanceof Map<?, ?> p ? (Map<String, Object>) p : Map.of();
            t.operations.add(op);
            ops.add(op);
            store.process(op);
        }
        return ops;
    }

    private Store.Track visibleTrack(String uid, String id) {
        Store.Track t = store.tracks.get(id);
        if (t == null || !store.sees(uid, t)) throw new Refused("NOT_FOUND", "Track not found");
        return t;
    }

    private Store.Track ownTrack(String uid, String id) {
        Store.Track t = visibleTrack(uid, id);
        if (!t.owner.equals(uid)) throw new Refused("FORBIDDEN", "Not the owner of the track");
        return t;
    }

    private Store.Playlist visiblePlaylist(String uid, String id) {
        Store.Playlist p = store.playlists.get(id);
        if (p == null || !store.visible(uid).contains(p)) throw new Refused("NOT_FOUND", "Playlist not found");
        return p;
    }

    private Store.Playlist ownPlaylist(String uid, String id) {
        Store.Playlist p = visiblePlaylist(uid, id);
        if (!p.creator.equals(uid)) throw new Refused("FORBIDDEN", "Only the creator may change the playlist");
        return p;
    }

    /** The creator always, a guest unless the playlist is view-only. */
    private Store.Playlist writablePlaylist(String uid, String id) {
        Store.Playlist p = visiblePlaylist(uid, id);
        if (p.viewOnly && !p.creator.equals(uid)) throw new Refused("FORBIDDEN", "The playlist is view-only");
        return p;
    }

    private static void renumber(Store.Playlist p) {
        for (int i = 0; i < p.edges.size(); i++) p.edges.get(i).order = i;
    }

    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            if (e.getValue() instanceof Map<?, ?> sub) {
                Object old = into.get(e.getKey());
                Map<String, Object> target = old instanceof Map<?, ?> ? (Map<String, Object>) old : new LinkedHashMap<>();
                merge(target, (Map<String, Object>) sub);
                into.put(e.getKey(), target);
            } else {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    private static int intOr(Map<String, Object> map, String key, int fallback) {
        return map != null && map.get(key) instanceof Integer i ? i : fallback;
    }

    private static <T> List<T> page(List<T> all, Map<String, Object> page) {
        int offset = Math.min(intOr(page, "offset", 0), all.size());
        return all.subList(offset, Math.min(all.size(), offset + intOr(page, "limit", all.size())));
    }

    // ---- views

    private Map<String, Object> user(Store.User u) {
        if (u == null) return null;
        int usage = store.monthlyUsage(u.id);
        Map<String, Object> subscription = new LinkedHashMap<>();
        // A group plan's owner and members have its plan while they are in it.
        List<Object> plans = groups(u.id).stream().map(g -> g.get("plan")).toList();
        subscription.put("isPremium", u.premium || plans.contains("premium"));
        subscription.put("isPro", plans.contains("pro"));
        subscription.put("currentMonthlyUsage", usage);
        subscription.put("availableCredits", Math.max(0, Store.FREE_MONTHLY_UPLOADS - usage));
        subscription.put("planFeatures", u.planFeatures);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", u.id);
        out.put("name", u.name);
        out.put("email", u.email);
        out.put("emailVerified", u.email != null);
        out.put("subscription", subscription);
        out.put("actionNeeded", Map.of("hasTermsToAccept", !u.termsAccepted));
        out.put("preferences", u.preferences);
        out.put("featureFlags", u.flags);
        out.put("createdAt", u.createdAt);
        out.put("shouldIdentifyOnCIO", false);
        out.put("groups", groups(u.id));
        subscription.put("subscriptionType", groups(u.id).stream().anyMatch(g -> !(Boolean) g.get("isOwner")) ? "group_member" : "individual");
        out.put("goals", u.goals);
        out.put("instruments", u.instruments);
        out.put("remainingCredits", subscription.get("availableCredits"));
        out.put("monthlyCredits", Store.FREE_MONTHLY_UPLOADS);
        return out;
    }

    private Map<String, Object> playlist(Store.Playlist p, String uid) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("source", p);
        out.put("id", p.id);
        out.put("name", p.name);
        out.put("description", p.description);
        out.put("isGlobal", false);
        out.put("isShared", p.shared);
        Store.User creator = store.users.get(p.creator);
        out.put("creator", person(creator));
        out.put("invite", p.shared ? p.invite : null);
        List<Map<String, Object>> guests = new ArrayList<>();
        for (String g : p.guests) guests.add(person(store.users.get(g)));
        out.put("guests", Map.of("totalCount", p.guests.size(), "isFull", p.guests.size() >= Store.MAX_GUESTS, "node", guests));
        out.put("type", p.type);
        out.put("viewOnly", p.viewOnly);
        // What the operators published with it: its look, info link and videos.
        out.put("custom", p.published == null ? null : p.published.get("custom"));
        return out;
    }

    private static Map<String, Object> person(Store.User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", u.id);
        out.put("name", u.name);
        return out;
    }

    private Object playlistTracks(DataFetchingEnvironment env, String uid) {
        Store.Playlist p = (Store.Playlist) env.<Map<String, Object>>getSource().get("source");
        Map<String, Object> filters = env.getArgument("filters");
        List<?> names = filters == null ? null : (List<?>) filters.get("operationName");
        List<Store.Edge> found = new ArrayList<>();
        for (Store.Edge e : p.edges) {
            Store.Track t = store.tracks.get(e.trackId);
            if (names == null || t.operations.stream().anyMatch(o -> names.contains(o.name))) found.add(e);
        }
        List<Map<String, Object>> edges = new ArrayList<>();
        for (Store.Edge e : page(found, env.getArgument("pagination"))) edges.add(edge(e, uid));
        return Map.of("totalCount", found.size(), "edges", edges);
    }

    private Map<String, Object> edge(Store.Edge e, String uid) {
        return Map.of("id", e.id, "order", e.order, "addedAt", e.addedAt, "node", track(store.tracks.get(e.trackId), uid));
    }

    private Map<String, Object> track(Store.Track t, String uid) {
        List<Map<String, Object>> ops = new ArrayList<>(), playlists = new ArrayList<>();
        for (Store.Op op : t.operations) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", op.id);
            // The model variant asked for ("SEPARATE_A") is not part of the name the operation reports.
            o.put("name", op.name.replaceFirst("_[A-Z]$", ""));
            o.put("status", op.status);
            o.put("result", op.result);
            o.put("createdAt", op.createdAt);
            o.put("params", op.params);
            o.put("outdated", op.outdated);
            o.put("outdatedReason", op.outdated ? "UPDATE" : null);
            o.put("updateInProgress", op.reprocessing);
            o.put("isOwner", t.owner.equals(uid));
            ops.add(o);
        }
        for (Store.Playlist p : store.visible(uid))
            if (p.edges.stream().anyMatch(e -> e.trackId.equals(t.id))) playlists.add(playlist(p, uid));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", t.id);
        out.put("name", t.name);
        out.put("file", Map.of("name", t.name, "provider", t.provider));
        out.put("operations", ops);
        out.put("metadata", new ArrayList<>(t.metadata.values()));
        out.put("playlists", playlists);
        out.put("isDemo", false);
        out.put("isOwner", t.owner.equals(uid));
        out.put("posts", Map.of("notes", List.of()));
        return out;
    }

    private static Map<String, Object> message(Store.Message m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", m.id);
        out.put("content", m.content);
        out.put("sentAt", m.sentAt);
        out.put("lastSeenAt", m.lastSeenAt);
        out.put("seen", m.seen);
        out.put("read", m.read);
        out.put("payload", m.payload);
        return out;
    }

    // ---- scalars

    static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static GraphQLScalarType scalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value) {
                return value instanceof Date d ? date(d) : value;
            }

            @Override
            public Object parseValue(Object input) {
                return input;
            }

            @Override
            public Object parseLiteral(Object input) {
                return parseLiteral(input, Map.of());
            }

            @Override
            public Object parseLiteral(Object input, Map<String, Object> variables) {
                if (input instanceof ObjectValue o) {
                    Map<String, Object> out = new LinkedHashMap<>();
                    o.getObjectFields().forEach(f -> out.put(f.getName(), parseLiteral(f.getValue(), variables)));
                    return out;
                }
                if (input instanceof ArrayValue a) return a.getValues().stream().map(v -> parseLiteral(v, variables)).toList();
                if (input instanceof StringValue s) return s.getValue();
                if (input instanceof IntValue i) return i.getValue().longValue();
                if (input instanceof FloatValue f) return f.getValue().doubleValue();
                if (input instanceof BooleanValue b) return b.isValue();
                if (input instanceof EnumValue e) return e.getName();
                if (input instanceof VariableReference v) return variables.get(v.getName());
                return null;
            }
        }).build();
    }
}
