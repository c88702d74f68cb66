// Tests of the backend stand-in: the app's upload -> task -> stems -> playlist sharing flow, and per
// operation group a wrong input refused the way the app reads it (a GraphQL error with a message,
// a 401, a 404 or ok=false).
package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

public class BackendTest {
    private final Backend backend = start();
    private final HttpClient http = HttpClient.newHttpClient();
    private final String alice = token("alice"), bob = token("bob");

    private static Backend start() {
        try {
            return new Backend(0, 200);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static String token(String uid) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes()) + "." + b.encodeToString(("{\"sub\":\"" + uid
                + "\",\"user_id\":\"" + uid + "\",\"email\":\"" + uid + "@example.org\",\"exp\":" + (System.currentTimeMillis() / 1000 + 60) + "}").getBytes()) + ".";
    }

    private HttpResponse<byte[]> call(String method, String path, String token, byte[] body) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create(path.startsWith("http") ? path : backend.url + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (token != null) r.header("Authorization", "Bearer " + token);
        return http.send(r.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    private Map<String, Object> gql(String token, String query, Map<String, Object> variables) throws Exception {
        String body = new Gson().toJson(Map.of("query", query, "variables", variables));
        return new Gson().fromJson(new String(call("POST", "graphql/", token, body.getBytes(StandardCharsets.UTF_8)).body(), StandardCharsets.UTF_8), Map.class);
    }

    private static Object at(Object json, Object... path) {
        for (Object p : path) json = p instanceof Integer i ? ((List<?>) json).get(i) : ((Map<?, ?>) json).get(p);
        return json;
    }

    private static final String TRACK = "query T($id: String!) { track(id: $id) { id operations { name status result } } }";
    private static final String PLAYLIST = "{ __typename id name invite guests { totalCount isFull } }";

    @Test
    public void uploadedSongIsSeparatedListedAndSharedInAPlaylist() throws Exception {
        Map<String, Object> up = gql(alice, "mutation($input: String!, $type: FileProvider!) { uploadFile(input: $input, type: $type) { signedUrl input tempLocation name provider } }",
                Map.of("input", "/music/song.mp3", "type", "FILESYSTEM"));
        byte[] audio = {1, 2, 3, 4};
        assertEquals(200, call("PUT", (String) at(up, "data", "uploadFile", "signedUrl"), null, audio).statusCode());
        String id = (String) at(gql(alice, "mutation($file: FileInput!, $operations: [OperationInput!]!) { createTask(file: $file, operations: $operations) }",
                Map.of("file", Map.of("provider", "FILESYSTEM", "input", "/music/song.mp3", "name", "song.mp3",
                                "tempLocation", at(up, "data", "uploadFile", "tempLocation")),
                        "operations", List.of(Map.of("name", "SEPARATE_A", "params", Map.of("type", "vocals-accompaniment"))))), "data", "createTask");
        assertEquals("QUEUED", at(gql(alice, TRACK, Map.of("id", id)), "data", "track", "operations", 0, "status"));
        Thread.sleep(700);
        Map<String, Object> done = gql(alice, TRACK, Map.of("id", id));
        assertEquals("COMPLETED", at(done, "data", "track", "operations", 0, "status"));
        assertArrayEquals(audio, call("GET", "v3/download" + at(done, "data", "track", "operations", 0, "result", "files", "accompaniment"), null, null).body());
        assertEquals(1.0, at(gql(alice, "query($scope: [LibraryScope!]!) { tracksV2(pagination: { offset: 0 limit: 10 }, filters: { scope: $scope }) { totalCount } }",
                Map.of("scope", List.of("MY_SONGS"))), "data", "tracksV2", "totalCount"));

        String playlist = (String) at(gql(alice, "mutation($name: String!) { createPlaylist(name: $name) " + PLAYLIST + " }", Map.of("name", "Set")), "data", "createPlaylist", "id");
        gql(alice, "mutation($p: ID!, $t: ID!) { addTrackToPlaylist(playlistId: $p, trackId: $t) { id order } }", Map.of("p", playlist, "t", id));
        String invite = (String) at(gql(alice, "mutation($id: ID!) { sharePlaylist(id: $id, enabled: true) " + PLAYLIST + " }", Map.of("id", playlist)), "data", "sharePlaylist", "invite");
        assertEquals(true, at(gql(bob, "mutation($id: ID!) { joinPlaylist(id: $id) }", Map.of("id", invite)), "data", "joinPlaylist"));
        gql(alice, "mutation($id: ID!) { updatePlaylist(id: $id, data: { name: \"Renamed\" }) { id } }", Map.of("id", playlist));
        assertEquals("Renamed", at(gql(bob, "{ playlists(display: { asGuest: true }) { name } }", Map.of()), "data", "playlists", 0, "name"));
        assertEquals("COMPLETED", at(gql(bob, TRACK, Map.of("id", id)), "data", "track", "operations", 0, "status"));
        String state = new String(call("GET", "state", null, null).body(), StandardCharsets.UTF_8);
        assertEquals(true, state.contains("\"guests\":[\"bob\"]"));
    }

    private static void assertRefused(String code, Map<String, Object> response) {
        assertNull(response.get("data"));
        assertEquals(code, at(response, "errors", 0, "extensions", "code"));
    }

    @Test
    public void wrongTaskInputsAreRefused() throws Exception {
        assertRefused("BAD_USER_INPUT", gql(alice, "mutation($file: FileInput!) { createTask(file: $file, operations: []) }",
                Map.of("file", Map.of("provider", "FILESYSTEM", "input", "x", "name", "x", "tempLocation", "uploads/never"))));
        assertRefused("NOT_FOUND", gql(alice, "mutation($id: String!) { deleteTask(id: $id) }", Map.of("id", "missing")));
        String create = "mutation($file: FileInput!) { createTask(file: $file, operations: []) }";
        Map<String, Object> byUrl = Map.of("file", Map.of("provider", "URL", "input", "https://example.org/a.mp3", "name", "a.mp3", "tempLocation", "https://example.org/a.mp3"));
        for (int i = 0; i < Store.FREE_MONTHLY_UPLOADS; i++) assertEquals(null, gql(alice, create, byUrl).get("errors"));
        assertRefused("OUT_OF_CREDITS", gql(alice, create, byUrl));
        assertEquals(false, new Gson().fromJson(new String(call("GET", "v1/task?taskId=missing&userToken=" + alice, null, null).body()), Map.class).get("ok"));
    }

    @Test
    public void wrongPlaylistInputsAreRefused() throws Exception {
        String playlist = (String) at(gql(alice, "mutation { createPlaylist(name: \"Mine\") { id } }", Map.of()), "data", "createPlaylist", "id");
        assertRefused("NOT_FOUND", gql(bob, "mutation($id: ID!) { joinPlaylist(id: $id) }", Map.of("id", "no-invite")));
        assertRefused("NOT_FOUND", gql(bob, "mutation($id: ID!) { deletePlaylist(id: $id) }", Map.of("id", playlist)));
        assertRefused("BAD_USER_INPUT", gql(alice, "mutation($id: ID!) { updatePlaylist(id: $id, data: { name: \" \" }) { id } }", Map.of("id", playlist)));
    }

    @Test
    public void wrongUserInputsAndMissingTokensAreRefused() throws Exception {
        assertRefused("BAD_USER_INPUT", gql(alice, "mutation { updateUser(userProperties: { instruments: [{ skillLevel: \"high\" }] }) { id } }", Map.of()));
        Map<String, Object> invalid = gql(alice, "mutation($goals: [String!]!) { updateUser(userProperties: { goals: $goals }) { goals } }", Map.of("goals", 3));
        assertEquals("ValidationError", at(invalid, "errors", 0, "extensions", "classification"));
        assertEquals(401, call("POST", "graphql/", null, "{}".getBytes()).statusCode());
        assertEquals(401, call("GET", "v3/user", alice + "signed", null).statusCode());
        assertEquals(404, call("GET", "v3/download/stems/none.wav", null, null).statusCode());
    }
}
