// Stand-in for FFmpegKit's log level (see FFmpegKit).
package com.arthenica.ffmpegkit;

public enum Level {
    AV_LOG_ERROR,
    AV_LOG_WARNING,
    AV_LOG_INFO
}
