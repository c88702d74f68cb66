// Stand-in for FFmpegKit's LogCallback (see FFmpegKit): called for each log line.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
