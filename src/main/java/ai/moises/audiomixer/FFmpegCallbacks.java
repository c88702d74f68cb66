/*
 * Implements both ffmpegkit callback interfaces with empty apply methods, so each instance can be
 * passed as either kind of callback.
 */
package ai.moises.audiomixer;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

// Callbacks that ignore everything they receive.
public final class FFmpegCallbacks
implements StatisticsCallback,
LogCallback {
    /**
     * Both shared instances are made once at class load and behave the same way; only their names
     * tell the roles apart.
     */
    public static final FFmpegCallbacks statisticsCallback;
    public static final FFmpegCallbacks logCallback;

    static {
        statisticsCallback = new FFmpegCallbacks();
        logCallback = new FFmpegCallbacks();
    }

    @Override
    public void apply(Log value) {
    }

    @Override
    public void apply(Statistics value) {
    }
}
