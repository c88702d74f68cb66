// Stand-in for FFmpegKit's configuration (see FFmpegKit): the session history and the command
// line splitting (spaces separate arguments, except inside single or double quotes).
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegKitConfig {
    /**
     * FFmpegKit caps its session history (ten sessions by default) and drops the oldest, but this
     * list keeps every session created since the process started, and getSessions copies all of
     * them.
     */
    private static final List<FFmpegSession> SESSIONS = new ArrayList<>();

    private FFmpegKitConfig() {}

    static void addSession(FFmpegSession session) {
        synchronized (SESSIONS) {
            SESSIONS.add(session);
        }
    }

    public static List<FFmpegSession> getSessions() {
        synchronized (SESSIONS) {
            return new ArrayList<>(SESSIONS);
        }
    }

    public static FFmpegSession getLastSession() {
        synchronized (SESSIONS) {
            return SESSIONS.isEmpty() ? null : SESSIONS.get(SESSIONS.size() - 1);
        }
    }

    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '\'' || c == '"') {
                quote = c;
                inArgument = true;
            } else if (Character.isWhitespace(c)) {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) arguments.add(current.toString());
        return arguments.toArray(new String[0]);
    }
}
