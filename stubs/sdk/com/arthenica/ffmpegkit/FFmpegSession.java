// Stand-in for FFmpegKit's session (see FFmpegKit): one run of the machine's ffmpeg with the
// app's arguments. "-progress pipe:1" makes ffmpeg report its progress on stdout as key=value
// blocks, read here into Statistics; its stderr lines are the session's logs.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long sessionId = NEXT_ID.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private final List<Log> logs = Collections.synchronizedList(new ArrayList<>());
    private final List<Statistics> statistics = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch done = new CountDownLatch(1);
    private final long createTime = System.currentTimeMillis();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile Process process;
    private volatile boolean cancelled;
    private volatile long endTime;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
                  StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
        FFmpegKitConfig.addSession(this);
    }

    void run() {
        state = SessionState.RUNNING;
        try {
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-progress", "pipe:1", "-nostats"));
            command.addAll(Arrays.asList(arguments));
            synchronized (this) {
                if (cancelled) throw new InterruptedException("cancelled");
                process = new ProcessBuilder(command).start();
            }
            Thread logReader = new Thread(this::readLogs, "ffmpeg-kit-log");
            logReader.start();
            readProgress();
            int code = process.waitFor();
            logReader.join();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
            state = SessionState.COMPLETED;
        } catch (IOException | InterruptedException e) {
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : 1);
            failStackTrace = android.util.Log.getStackTraceString(e);
            state = cancelled ? SessionState.COMPLETED : SessionState.FAILED;
        }
        endTime = System.currentTimeMillis();
        done.countDown();
        if (completeCallback != null) completeCallback.apply(this);
    }

    private void readLogs() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every stderr line is logged as AV_LOG_INFO, whereas FFmpegKit passes on the
                // level ffmpeg gave each message, so here errors and warnings cannot be told apart
                // by their level.
                Log log = new Log(sessionId, Level.AV_LOG_INFO, line + "\n");
                logs.add(log);
                if (logCallback != null) logCallback.apply(log);
            }
        } catch (IOException ignored) {
            // the process ended
        }
    }

    private void readProgress() throws IOException {
        Map<String, String> block = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq < 0) continue;
                String key = line.substring(0, eq).trim();
                block.put(key, line.substring(eq + 1).trim());
                if (key.equals("progress")) {
                    Statistics s = Statistics.fromProgress(sessionId, block);
                    statistics.add(s);
                    if (statisticsCallback != null) statisticsCallback.apply(s);
                    block.clear();
                }
            }
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        if (process != null) process.destroy();
    }

    // Waits until the session has ended, then gives back its logs.
    public List<Log> getAllLogs() {
        // FFmpegKit bounds this wait with a timeout on messages still in transit, but here it
        // waits with no limit until run counts done down, which happens only after the process and
        // its log reader have ended.
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return getLogs();
    }

    public List<Log> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    public String getAllLogsAsString() {
        StringBuilder text = new StringBuilder();
        for (Log log : getAllLogs()) text.append(log.getMessage());
        return text.toString();
    }

    public String getLogsAsString() {
        StringBuilder text = new StringBuilder();
        for (Log log : getLogs()) text.append(log.getMessage());
        return text.toString();
    }

    public String getOutput() {
        return getAllLogsAsString();
    }

    public List<Statistics> getAllStatistics() {
        // As in getAllLogs, the wait has no time limit and lasts until run ends.
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return getStatistics();
    }

    public List<Statistics> getStatistics() {
        synchronized (statistics) {
            return new ArrayList<>(statistics);
        }
    }

    public Statistics getLastReceivedStatistics() {
        synchronized (statistics) {
            return statistics.isEmpty() ? null : statistics.get(statistics.size() - 1);
        }
    }

    public long getSessionId() { return sessionId; }
    public String[] getArguments() { return arguments; }
    public String getCommand() { return String.join(" ", arguments); }
    public SessionState getState() { return state; }
    public ReturnCode getReturnCode() { return returnCode; }
    public String getFailStackTrace() { return failStackTrace; }
    public long getCreateTime() { return createTime; }
    public long getEndTime() { return endTime; }
    public long getDuration() { return endTime == 0 ? 0 : endTime - createTime; }
    public FFmpegSessionCompleteCallback getCompleteCallback() { return completeCallback; }
}
