/*
 * Hands every argument of b, unchanged, straight to FFMPEGMixer$mixAudios$1.a in a direct call.
 */
package ai.moises.audiomixer;

public final class FFmpegStatisticsForwarder
implements com.arthenica.ffmpegkit.e_2 {
    @Override
    public final void b(com.arthenica.ffmpegkit.d_2 statistics) {
        FFMPEGMixer$mixAudios$1.a(statistics);
    }
}
