package ai.moises.audiomixer;

import com.arthenica.ffmpegkit.h_2;

// Callbacks that ignore everything they receive.
public final class FFmpegCallbacks
implements com.arthenica.ffmpegkit.e_2,
com.arthenica.ffmpegkit.i_2 {
    public static final FFmpegCallbacks statisticsCallback;
    public static final FFmpegCallbacks logCallback;

    static {
        // These are two distinct instances that behave alike, so they differ only by reference.
        statisticsCallback = new FFmpegCallbacks();
        logCallback = new FFmpegCallbacks();
    }

    @Override
    public void a(h_2 value) {
    }

    @Override
    public void b(com.arthenica.ffmpegkit.d_2 value) {
    }
}
