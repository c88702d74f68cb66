// Tests of the stand-in's analyses: a made song (120 BPM, a chord a bar, a loud middle) uploaded and
// analysed through the API gives its beats, chords and sections in the files the result names; audio
// with no beat fails the analysis.
package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

public class AnalysisTest {
    private final Backend backend = start();
    private final HttpClient http = HttpClient.newHttpClient();
    private final String token = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"alg\":\"none\"}".getBytes()) + "."
            + Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"sub\":\"carol\",\"user_id\":\"carol\",\"exp\":"
            + (System.currentTimeMillis() / 1000 + 60) + "}").getBytes()) + ".";

    private static Backend start() {
        try {
            return new Backend(0, 100);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** 12 bars at 120 BPM, 16-bit mono WAV at 22.05 kHz: C, Am, F, G a bar each, the first beat of a bar louder, bars 5-8 loud. */
    static byte[] song() {
        int rate = 22050, n = rate * 24;
        int[][] chords = {{60, 64, 67}, {57, 60, 64}, {53, 57, 60}, {55, 59, 62}};
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            int beat = i / (rate / 2), bar = beat / 4;
            double t = (i - beat * (rate / 2)) / (double) rate, v = 0;
            for (int midi : chords[bar % 4]) v += Math.sin(2 * Math.PI * 440 * Math.pow(2, (midi - 69) / 12.0) * i / rate);
            double level = (bar >= 4 && bar < 8 ? 0.25 : 0.08) * (beat % 4 == 0 ? 1.5 : 1);
            b.putShort((short) (32767 * level * v * Math.exp(-t / 0.2)));
        }
        return b.array();
    }

    private Map<String, Object> gql(String query, Map<String, Object> variables) throws Exception {
        String body = new Gson().toJson(Map.of("query", query, "variables", variables));
        HttpRequest r = HttpRequest.newBuilder(URI.create(backend.url + "graphql/")).header("Authorization", "Bearer " + token)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return new Gson().fromJson(http.send(r, HttpResponse.BodyHandlers.ofString()).body(), Map.class);
    }

    private static Object at(Object json, Object... path) {
        for (Object p : path) json = p instanceof Integer i ? ((List<?>) json).get(i) : ((Map<?, ?>) json).get(p);
        return json;
    }

    /** Uploads [audio], asks for [operations] and gives the track once none is pending. */
    private Object analysed(byte[] audio, String... operations) throws Exception {
        Object up = at(gql("mutation { uploadFile(input: \"/music/song.wav\", type: FILESYSTEM) { signedUrl tempLocation } }", Map.of()), "data", "uploadFile");
        http.send(HttpRequest.newBuilder(URI.create((String) at(up, "signedUrl"))).PUT(HttpRequest.BodyPublishers.ofByteArray(audio)).build(),
                HttpResponse.BodyHandlers.discarding());
        List<Map<String, Object>> ops = new ArrayList<>();
        for (String op : operations) ops.add(Map.of("name", op));
        String id = (String) at(gql("mutation($file: FileInput!, $ops: [OperationInput!]!) { createTask(file: $file, operations: $ops) }",
                Map.of("file", Map.of("provider", "FILESYSTEM", "input", "/music/song.wav", "name", "song.wav", "tempLocation", at(up, "tempLocation")),
                        "ops", ops)), "data", "createTask");
        for (int i = 0; i < 100; i++) {
            Object track = at(gql("query($id: String!) { track(id: $id) { operations { name status result } } }", Map.of("id", id)), "data", "track");
            if (((List<?>) at(track, "operations")).stream().allMatch(o -> List.of("COMPLETED", "FAILED").contains(at(o, "status")))) return track;
            Thread.sleep(100);
        }
        throw new AssertionError("the analyses did not end");
    }

    private List<?> file(Object track, int op, String name) throws Exception {
        String path = (String) at(track, "operations", op, "result", "files", name);
        return (List<?>) at(gql("query($p: String!) { loadJson(filePath: $p) }", Map.of("p", path)), "data", "loadJson", "data");
    }

    @Test
    public void beatsChordsAndSectionsComeFromTheUploadedAudio() throws Exception {
        Object track = analysed(song(), "BEATSCHORDS_A", "SEGMENTATION_C");
        assertEquals(120.0, (Double) at(track, "operations", 0, "result", "bpm"), 1.0);
        // C major and its relative A minor hold the song's notes equally.
        assertEquals(true, List.of("C:maj", "A:min").contains(at(track, "operations", 0, "result", "key")));
        List<?> beats = file(track, 0, "beats"), chords = file(track, 0, "beatChords");
        assertEquals(48, beats.size());
        for (int i = 0; i < 48; i++) {
            assertEquals(i * 0.5, (Double) at(beats, i, "time"), 0.02);
            assertEquals(i % 4 + 1.0, at(beats, i, "beatNum"));
            assertEquals(List.of("C:maj", "A:min", "F:maj", "G:maj").get(i / 4 % 4), at(chords, i, "prev_chord"));
        }
        assertEquals("Am", at(chords, 4, "chord_basic_pop"));
        List<?> sections = file(track, 1, "segments");
        assertEquals(List.of("Intro", "Chorus", "Outro"), sections.stream().map(s -> at(s, "label")).toList());
        assertEquals(8.0, (Double) at(sections, 1, "start"), 0.02);
        assertEquals(16.0, (Double) at(sections, 2, "start"), 0.02);
        assertEquals(24.0, (Double) at(sections, 2, "end"), 0.02);
    }

    @Test
    public void audioWithNoBeatFailsTheAnalysis() throws Exception {
        Object track = analysed(Store.tone(440), "BEATSCHORDS_A", "SEGMENTATION_C");
        assertEquals("FAILED", at(track, "operations", 0, "status"));
        assertEquals("FAILED", at(track, "operations", 1, "status"));
    }
}
