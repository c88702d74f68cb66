// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit-*, retired and not served here): each command
// the app builds is handed to the ffmpeg program of this machine (Debian's ffmpeg), which does the
// real work; its exit code, its log lines and its progress reports come back as the session's
// return code, logs and statistics. A cancelled session ends with FFmpegKit's cancel code, 255.
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ffmpeg-kit");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {}

    public static FFmpegSession execute(String command) {
        return executeWithArguments(FFmpegKitConfig.parseArguments(command));
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null, null, null);
        session.run();
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeAsync(command, completeCallback, null, null);
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback, logCallback, statisticsCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        EXECUTOR.submit(session::run);
        return session;
    }

    public static void cancel() {
        for (FFmpegSession session : FFmpegKitConfig.getSessions()) session.cancel();
    }

    public static void cancel(long sessionId) {
        for (FFmpegSession session : FFmpegKitConfig.getSessions()) {
            if (session.getSessionId() == sessionId) session.cancel();
        }
    }
}
