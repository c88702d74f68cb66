// Stand-in for the backend's song analyses, worked out for real on the uploaded audio and kept small:
// beats (onset-energy peaks on a tempo found by autocorrelation, bars of four), chords (a chroma per
// beat span matched against the major and minor triads) and sections (groups of four bars labelled
// by their loudness). Audio other than 16-bit PCM WAV is decoded by Debian's ffmpeg. The results are
// JSON files in the form the app reads (loadJson: an object whose "data" holds the entries); audio
// with no beat found gives no result (the operation fails).
package backend;

import com.google.gson.Gson;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Analysis {
    private static final String[] NOTES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    /** Frames of the energy envelope a second. */
    private static final int FRAMES = 100;

    record Audio(float[] samples, int rate) {
        double seconds() {
            return samples.length / (double) rate;
        }
    }

    /** Beat times (s), their numbers in the bar (1-4) and the tempo. */
    record Beats(double[] times, int[] numbers, double bpm) {}

    private Analysis() {}

    /**
     * Works out the analysis that [name] asks for (BEATSCHORDS_*, SEGMENTATION_*) on [audio], keeps its
     * files in [files] under analysis/[opId]/ and gives the operation's result; null for another
     * analysis, no audio, or no beat in it.
     */
    static Map<String, Object> run(String name, String opId, byte[] audio, Map<String, byte[]> files) {
        boolean chords = name.startsWith("BEATSCHORDS"), sections = name.startsWith("SEGMENTATION");
        if (!chords && !sections || audio == null) return null;
        Audio a = decode(audio);
        Beats beats = a == null ? null : beats(a);
        if (beats == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(), paths = new LinkedHashMap<>();
        String dir = "analysis/" + opId + "/";
        if (chords) {
            List<Map<String, Object>> beatList = new ArrayList<>(), chordList = new ArrayList<>();
            double[] total = new double[12];
            for (int i = 0; i < beats.times.length; i++) {
                double start = beats.times[i], end = i + 1 < beats.times.length ? beats.times[i + 1] : start + 60 / beats.bpm;
                beatList.add(Map.of("time", round(start), "beatNum", beats.numbers[i]));
                double[] chroma = chroma(a, start, Math.min(end, a.seconds()));
                for (int p = 0; p < 12; p++) total[p] += chroma[p];
                String[] chord = triad(chroma);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("current_beat", i + 1);
                c.put("current_beat_time", round(start));
                c.put("beat_num", beats.numbers[i]);
                c.put("prev_chord", chord[0]);
                // Root position: no bass apart from the chord's root.
                c.put("bass", "");
                // The jazz (real book) names write a minor triad with a dash: A- for Am.
                for (String kind : List.of("pop", "jazz"))
                    for (String level : List.of("basic", "simple", "complex"))
                        c.put("chord_" + level + "_" + kind, kind.equals("jazz") ? chord[1].replace('m', '-') : chord[1]);
                chordList.add(c);
            }
            paths.put("beats", "/" + put(files, dir + "beats.json", beatList));
            paths.put("beatChords", "/" + put(files, dir + "chords.json", chordList));
            // The metronome's click track: a click on each beat, as long as the song.
            files.put(dir + "click.wav", click(a, beats));
            paths.put("metronome", "/" + dir + "click.wav");
            out.put("bpm", Math.round(beats.bpm * 10) / 10.0);
            out.put("key", triad(total)[0]);
        } else {
            paths.put("segments", "/" + put(files, dir + "segments.json", sections(a, beats)));
        }
        out.put("files", paths);
        return out;
    }

    /**
     * The lyrics operation's result: the published [lines] (start and end in s, text) as the file the app's lyrics
     * parser reads, one word entry a line (line_id from 1), kept under analysis/[opId]/; null when none were published.
     */
    static Map<String, Object> lyrics(String opId, List<Map<String, Object>> lines, Map<String, byte[]> files) {
        if (lines == null) return null;
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Map<String, Object> word = new LinkedHashMap<>(lines.get(i));
            word.put("line_id", i + 1);
            // The parser takes times written as decimals only (1.0, not 1).
            for (String time : List.of("start", "end")) word.put(time, ((Number) word.get(time)).doubleValue());
            data.add(word);
        }
        return Map.of("files", Map.of("lyrics", "/" + put(files, "analysis/" + opId + "/lyrics.json", data)));
    }

    private static String put(Map<String, byte[]> files, String key, List<Map<String, Object>> data) {
        files.put(key, new Gson().toJson(Map.of("data", data)).getBytes(StandardCharsets.UTF_8));
        return key;
    }

    private static double round(double seconds) {
        return Math.round(seconds * 1000) / 1000.0;
    }

    /** 16-bit mono WAV at the song's rate: 30 ms of 1 kHz on each beat (1.5 kHz on a bar's first), silence between. */
    static byte[] click(Audio a, Beats beats) {
        int n = a.samples.length, len = (int) (0.03 * a.rate);
        short[] out = new short[n];
        for (int i = 0; i < beats.times.length; i++) {
            int from = (int) (beats.times[i] * a.rate);
            double hz = beats.numbers[i] == 1 ? 1500 : 1000;
            for (int j = 0; j < len && from + j < n; j++) out[from + j] = (short) (8000 * Math.sin(2 * Math.PI * hz * j / a.rate));
        }
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(a.rate).putInt(2 * a.rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (short v : out) b.putShort(v);
        return b.array();
    }

    // ---- decoding

    static Audio decode(byte[] b) {
        if (b.length > 44 && new String(b, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                && new String(b, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
            ByteBuffer in = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            int pos = 12, format = 0, channels = 0, rate = 0, bits = 0;
            while (pos + 8 <= b.length) {
                String id = new String(b, pos, 4, StandardCharsets.US_ASCII);
                int size = in.getInt(pos + 4);
                if (size < 0 || size > b.length - pos - 8) size = b.length - pos - 8;
                if (id.equals("fmt ") && size >= 16) {
                    format = in.getShort(pos + 8);
                    channels = in.getShort(pos + 10);
                    rate = in.getInt(pos + 12);
                    bits = in.getShort(pos + 22);
                } else if (id.equals("data") && format == 1 && bits == 16 && channels > 0 && rate > 0) {
                    int step = Math.max(1, rate / 22050), frames = size / (2 * channels) / step;
                    float[] out = new float[frames];
                    for (int i = 0; i < frames; i++) {
                        float sum = 0;
                        for (int k = 0; k < step * channels; k++) sum += in.getShort(pos + 8 + 2 * (i * step * channels + k));
                        out[i] = sum / (step * channels) / 32768f;
                    }
                    return new Audio(out, rate / step);
                }
                pos += 8 + size + (size & 1);
            }
        }
        return ffmpeg(b);
    }

    /** Any other audio: Debian's ffmpeg decodes it to 16-bit mono PCM at 22.05 kHz. */
    private static Audio ffmpeg(byte[] b) {
        File in = null;
        try {
            in = File.createTempFile("upload", ".audio");
            Files.write(in.toPath(), b);
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", in.getPath(), "-f", "s16le", "-ac", "1", "-ar", "22050", "-")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] pcm = p.getInputStream().readAllBytes();
            if (p.waitFor() != 0 || pcm.length < 2) return null;
            ByteBuffer buf = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
            float[] out = new float[pcm.length / 2];
            for (int i = 0; i < out.length; i++) out[i] = buf.getShort(2 * i) / 32768f;
            return new Audio(out, 22050);
        } catch (java.io.IOException | InterruptedException e) {
            return null;
        } finally {
            if (in != null) in.delete();
        }
    }

    // ---- beats

    static Beats beats(Audio a) {
        int hop = a.rate / FRAMES, n = hop == 0 ? 0 : a.samples.length / hop;
        if (n < 2 * FRAMES) return null;
        double[] energy = new double[n], onset = new double[n];
        for (int i = 0; i < n; i++) {
            // The level over the 40 ms that end with the frame (long enough to even out the beating of near notes).
            double sum = 0;
            for (int k = Math.max(0, (i - 3) * hop); k < (i + 1) * hop; k++) sum += a.samples[k] * a.samples[k];
            energy[i] = Math.sqrt(sum / (4 * hop));
            onset[i] = Math.max(0, energy[i] - (i > 0 ? energy[i - 1] : 0));
        }
        double peak = 0, loudest = 0;
        for (int i = 0; i < n; i++) {
            peak = Math.max(peak, onset[i]);
            loudest = Math.max(loudest, energy[i]);
        }
        // No attack (a rise of a tenth of the loudest level within a frame): no beat.
        if (peak < 0.1 * loudest || loudest < 1e-4) return null;
        // The tempo: the lag (40-200 BPM) at which the onsets best repeat, tempi far from 120 weighed down.
        int lag = 0;
        double best = 0;
        for (int l = 60 * FRAMES / 200; l <= 60 * FRAMES / 40 && l < n / 2; l++) {
            double s = 0;
            for (int i = 0; i + l < n; i++) s += onset[i] * onset[i + l];
            double octaves = Math.log(60.0 * FRAMES / l / 120) / Math.log(2);
            s = s / (n - l) * Math.exp(-0.5 * octaves * octaves);
            if (s > best) {
                best = s;
                lag = l;
            }
        }
        if (lag == 0) return null;
        // The phase whose grid gathers the most onset, then each beat moved to the strongest onset near it.
        int phase = 0;
        double phaseScore = -1;
        for (int off = 0; off < lag; off++) {
            double s = 0;
            for (int i = off; i < n; i += lag) s += onset[i];
            if (s > phaseScore) {
                phaseScore = s;
                phase = off;
            }
        }
        List<Integer> frames = new ArrayList<>();
        int attacks = 0;
        for (int t = phase; t < n; ) {
            int at = t;
            for (int i = Math.max(0, t - lag / 8); i <= Math.min(n - 1, t + lag / 8); i++) if (onset[i] > onset[at]) at = i;
            if (onset[at] < 0.1 * peak) at = t;
            else attacks++;
            frames.add(at);
            t = at + lag;
        }
        if (attacks < 4) return null;
        // Bars of four: the first beat is where the onsets are strongest.
        double[] accent = new double[4];
        for (int i = 0; i < frames.size(); i++) accent[i % 4] += onset[frames.get(i)];
        int first = 0;
        for (int m = 1; m < 4; m++) if (accent[m] > accent[first]) first = m;
        double[] times = new double[frames.size()];
        int[] numbers = new int[frames.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = frames.get(i) * hop / (double) a.rate;
            numbers[i] = Math.floorMod(i - first, 4) + 1;
        }
        double bpm = 60 * (times.length - 1) / (times[times.length - 1] - times[0]);
        return new Beats(times, numbers, bpm);
    }

    // ---- chords

    /** The energy of each pitch class between [from] and [to] (s): Goertzel filters on the notes C2-B5, Hann-windowed. */
    static double[] chroma(Audio a, double from, double to) {
        int start = (int) (from * a.rate), end = Math.min(a.samples.length, (int) (to * a.rate)), len = end - start;
        double[] chroma = new double[12];
        if (len < 64) return chroma;
        for (int midi = 36; midi < 84; midi++) {
            double hz = 440 * Math.pow(2, (midi - 69) / 12.0);
            if (hz >= a.rate / 2.0) break;
            double coeff = 2 * Math.cos(2 * Math.PI * hz / a.rate), s1 = 0, s2 = 0;
            for (int i = 0; i < len; i++) {
                double w = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (len - 1));
                double s = a.samples[start + i] * w + coeff * s1 - s2;
                s2 = s1;
                s1 = s;
            }
            chroma[midi % 12] += (s1 * s1 + s2 * s2 - coeff * s1 * s2) / len;
        }
        return chroma;
    }

    /** The major or minor triad that holds most of [chroma]: {"C:maj", "C"}, {"A:min", "Am"}; "N" where there is no sound. */
    static String[] triad(double[] chroma) {
        double sum = 0, best = -1;
        for (double c : chroma) sum += c;
        if (sum < 1e-6) return new String[] {"N", "N"};
        int root = 0;
        boolean minor = false;
        for (int r = 0; r < 12; r++)
            for (int third : new int[] {4, 3}) {
                double s = chroma[r] + chroma[(r + third) % 12] + chroma[(r + 7) % 12];
                if (s > best) {
                    best = s;
                    root = r;
                    minor = third == 3;
                }
            }
        return new String[] {NOTES[root] + (minor ? ":min" : ":maj"), NOTES[root] + (minor ? "m" : "")};
    }

    // ---- sections

    /** Groups of four bars from the first downbeat, loud ones "Chorus", quiet ones "Verse" (a quiet first and last: "Intro", "Outro"), like neighbours merged. */
    static List<Map<String, Object>> sections(Audio a, Beats beats) {
        List<Double> starts = new ArrayList<>();
        int bar = 0;
        for (int i = 0; i < beats.times.length; i++)
            if (beats.numbers[i] == 1 && bar++ % 4 == 0) starts.add(starts.isEmpty() ? 0.0 : beats.times[i]);
        if (starts.isEmpty()) starts.add(0.0);
        int groups = starts.size();
        double[] loudness = new double[groups];
        double min = Double.MAX_VALUE, max = 0;
        for (int g = 0; g < groups; g++) {
            int from = (int) (starts.get(g) * a.rate), to = g + 1 < groups ? (int) (starts.get(g + 1) * a.rate) : a.samples.length;
            double sum = 0;
            for (int k = from; k < to; k++) sum += a.samples[k] * a.samples[k];
            loudness[g] = Math.sqrt(sum / Math.max(1, to - from));
            min = Math.min(min, loudness[g]);
            max = Math.max(max, loudness[g]);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int g = 0; g < groups; g++) {
            boolean loud = max - min > 0.1 * max && loudness[g] >= (min + max) / 2;
            String label = loud ? "Chorus" : groups > 2 && g == 0 ? "Intro" : groups > 2 && g == groups - 1 ? "Outro" : "Verse";
            double end = g + 1 < groups ? starts.get(g + 1) : a.seconds();
            Map<String, Object> last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last != null && last.get("label").equals(label)) {
                last.put("end", round(end));
            } else {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("start", round(starts.get(g)));
                s.put("end", round(end));
                s.put("label", label);
                out.add(s);
            }
        }
        return out;
    }
}
