// Stand-in for the app's own backend: its state, in memory. Users (made from the sign-in stand-in's
// ID token), tasks and their operations, playlists with their guests and invites, notification
// messages and the stored files. Separation, which no served package does, is done here by copying
// the uploaded audio (or a plain tone where none was uploaded) into one file per stem that the task
// asks for, after a short delay; the analyses of beats and chords, and of sections, are in Analysis.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Store {
    /** Guests a playlist takes before it is full. */
    static final int MAX_GUESTS = 10;
    /** Uploads a month that the free plan gives (recordings are not counted). */
    static final int FREE_MONTHLY_UPLOADS = 5;

    static final class User {
        String id, email, name, fcmToken;
        Date createdAt = new Date();
        boolean termsAccepted = true;
        /** The plan: premium once the store service has told the backend of the user's subscription. */
        boolean premium;
        /** The store service's record of the user's subscription (its product), or null: none bought. */
        String storeProduct;
        List<String> goals = new ArrayList<>();
        List<Map<String, Object>> instruments = new ArrayList<>();
        /** A new user's library shows the demo collection until they hide it. */
        Map<String, Object> preferences = new LinkedHashMap<>(Map.of("demoPlaylist", new LinkedHashMap<>(Map.of("hideFromLibrary", false))));
        Map<String, Object> flags = new LinkedHashMap<>();
        /** The plans service's limits of the user's plan (by feature), or null: none set. */
        Map<String, Object> planFeatures;
        List<Object> conversions = new ArrayList<>(), tickets = new ArrayList<>(), voiceJobs = new ArrayList<>();
    }

    static final class Track {
        String id, owner, name, provider, input;
        Date createdAt = new Date();
        List<Op> operations = new ArrayList<>();
        Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();
    }

    static final class Op {
        String id = UUID.randomUUID().toString(), trackId, name, status = "QUEUED";
        Map<String, Object> params, result;
        Date createdAt = new Date();
        boolean reprocessing;
        /** Made by a model that a newer one replaced (the operators' side marks it); processing it again clears it. */
        boolean outdated;
    }

    static final class Playlist {
        String id = UUID.randomUUID().toString(), name, description, creator, invite;
        String type = "COMMON";
        Date createdAt = new Date();
        boolean shared, viewOnly;
        /** What the operators published it as (a collection for everyone, or for its audience); null for users' playlists. */
        Map<String, Object> published;
        List<String> guests = new ArrayList<>(), invited = new ArrayList<>();
        List<Edge> edges = new ArrayList<>();
    }

    static final class Edge {
        String id = UUID.randomUUID().toString(), trackId;
        int order;
        Date addedAt = new Date();
    }

    static final class Message {
        String id = UUID.randomUUID().toString(), uid, content;
        Date sentAt = new Date(), lastSeenAt;
        boolean seen, read;
        Map<String, Object> payload;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Track> tracks = new LinkedHashMap<>();
    final Map<String, Playlist> playlists = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, List<String>> dismissed = new LinkedHashMap<>();
    /** What the operators publish (Backend.admin): announcements, app releases, the campaign, group plans' invites. */
    final List<Map<String, Object>> announcements = new ArrayList<>(), releases = new ArrayList<>();
    Map<String, Object> campaign;
    final Map<String, Map<String, Object>> groupInvites = new LinkedHashMap<>();
    /** Songs' lyrics as the operators published them (Backend.admin), by task id: its timed lines. */
    final Map<String, List<Map<String, Object>>> lyrics = new LinkedHashMap<>();
    /** The voice studio's jobs, by the API key they were made with. */
    final Map<String, List<Object>> studioJobs = new LinkedHashMap<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "separation");
        t.setDaemon(true);
        return t;
    });
    private final long delayMs;

    Store(long delayMs) {
        this.delayMs = delayMs;
    }

    synchronized User user(String uid, String email) {
        User user = users.computeIfAbsent(uid, id -> {
            User u = new User();
            u.id = id;
            u.email = email;
            u.name = email != null ? email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')) : id;
            return u;
        });
        // A guest's account linked to an e-mail since: its tokens carry the address from then on.
        if (user.email == null) user.email = email;
        return user;
    }

    /** Playlists the user sees: created by them, joined as a guest or published to them. */
    synchronized List<Playlist> visible(String uid) {
        List<Playlist> out = new ArrayList<>();
        for (Playlist p : playlists.values())
            if (uid.equals(p.creator) || p.guests.contains(uid) || p.published != null && Graph.addressed(p.published, uid)) out.add(p);
        return out;
    }

    synchronized boolean sees(String uid, Track t) {
        if (t.owner.equals(uid)) return true;
        for (Playlist p : visible(uid)) for (Edge e : p.edges) if (e.trackId.equals(t.id)) return true;
        return false;
    }

    /** The user's uploads (not recordings) since the first of this month. */
    synchronized int monthlyUsage(String uid) {
        java.util.Calendar month = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        month.set(java.util.Calendar.DAY_OF_MONTH, 1);
        month.set(java.util.Calendar.HOUR_OF_DAY, 0);
        int usage = 0;
        for (Track t : tracks.values())
            if (t.owner.equals(uid) && !"RECORD".equals(t.provider) && !t.createdAt.before(month.getTime())) usage++;
        return usage;
    }

    synchronized void notify(String uid, String content, Map<String, Object> payload) {
        Message m = new Message();
        m.uid = uid;
        m.content = content;
        m.payload = payload;
        messages.add(m);
    }

    /** Queues an operation: STARTED after the delay, done after twice the delay. */
    void process(Op op) {
        worker.schedule(() -> setStatus(op, "STARTED"), delayMs, TimeUnit.MILLISECONDS);
        worker.schedule(() -> finish(op), 2 * delayMs, TimeUnit.MILLISECONDS);
    }

    private synchronized void setStatus(Op op, String status) {
        if (op.status.equals("QUEUED")) op.status = status;
    }

    private synchronized void finish(Op op) {
        Track t = tracks.get(op.trackId);
        if (t == null || !t.operations.contains(op)) return;
        op.reprocessing = false;
        op.outdated = false;
        List<String> stems = op.name.startsWith("SEPARATE") ? stems(op.params) : List.of();
        if (stems.isEmpty()) {
            // Beats and chords, and sections, are worked out on the uploaded audio (Analysis); lyrics are the ones the
            // operators published (none: failed), and tempo is not done.
            op.result = op.name.startsWith("LYRICS") ? Analysis.lyrics(op.id, lyrics.get(t.id), files)
                    : Analysis.run(op.name, op.id, t.input == null ? null : files.get(t.input), files);
            op.status = op.result == null ? "FAILED" : "COMPLETED";
            return;
        }
        byte[] audio = t.input == null ? null : files.get(t.input);
        String ext = audio != null && t.input.matches(".*/[^/]*\\.[^/.]+") ? t.input.substring(t.input.lastIndexOf('.')) : ".wav";
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < stems.size(); i++) {
            String key = "stems/" + op.id + "/" + stems.get(i) + ext;
            files.put(key, audio != null ? audio.clone() : tone(220.0 * (i + 1)));
            out.put(stems.get(i), "/" + key);
        }
        op.result = new LinkedHashMap<>(Map.of("files", out));
        op.status = "COMPLETED";
    }

    /** The stems a separation asks for: its params' type ("vocals-drums-bass-other-hifi") or stems. */
    static List<String> stems(Map<String, Object> params) {
        List<String> out = new ArrayList<>();
        if (params == null) return out;
        if (params.get("type") instanceof String type) {
            for (String part : type.split("-")) if (!part.equals("hifi") && !part.matches("\\d+")) out.add(part);
        } else if (params.get("stems") instanceof List<?> list) {
            for (Object s : list) out.add(String.valueOf(s));
        }
        return out;
    }

    /** Three seconds of a sine tone as 16-bit mono WAV at 44.1 kHz. */
    static byte[] tone(double hz) {
        int rate = 44100, n = rate * 3;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
