// Stand-in for FFmpegKit's FFmpegSessionCompleteCallback (see FFmpegKit): called when a session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
