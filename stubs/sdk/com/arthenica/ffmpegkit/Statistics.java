// Stand-in for FFmpegKit's statistics (see FFmpegKit): one progress report of ffmpeg. time is the
// processed media time in milliseconds, size in bytes, bitrate in kbit/s.
package com.arthenica.ffmpegkit;

import java.util.Map;

public class Statistics {
    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, float videoFps, float videoQuality, long size, double time,
                      double bitrate, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    // ffmpeg's out_time_us (and, despite its name, out_time_ms) are in microseconds.
    static Statistics fromProgress(long sessionId, Map<String, String> p) {
        String micros = p.containsKey("out_time_us") ? p.get("out_time_us") : p.get("out_time_ms");
        // Unlike FFmpegKit, which fills its statistics from its native callback, this stub parses
        // ffmpeg's progress lines: out_time_us=2500000 gives a time of 2500 ms, and a missing or
        // unparseable value such as speed=N/A gives 0.
        return new Statistics(sessionId, (int) number(p.get("frame")), (float) number(p.get("fps")),
                (float) number(p.get("stream_0_0_q")), (long) number(p.get("total_size")), number(micros) / 1000.0,
                number(strip(p.get("bitrate"), "kbits/s")), number(strip(p.get("speed"), "x")));
    }

    private static String strip(String value, String unit) {
        return value == null ? null : value.replace(unit, "");
    }

    private static double number(String value) {
        if (value == null) return 0;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getSessionId() { return sessionId; }
    public int getVideoFrameNumber() { return videoFrameNumber; }
    public float getVideoFps() { return videoFps; }
    public float getVideoQuality() { return videoQuality; }
    public long getSize() { return size; }
    public double getTime() { return time; }
    public double getBitrate() { return bitrate; }
    public double getSpeed() { return speed; }
}
