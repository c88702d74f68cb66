// Stand-in for FFmpegKit's StatisticsCallback (see FFmpegKit): called for each progress report.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
