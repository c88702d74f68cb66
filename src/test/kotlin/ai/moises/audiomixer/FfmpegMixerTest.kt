/*
 * Builds the ffmpeg command for two stem configs through ffmpegCommandInitializer and a
 * CommandBuilder, then checks its input, per-track filter chain and final amix.
 */
package ai.moises.audiomixer

import ai.moises.data.model.StemTrack
import ai.moises.data.model.TimeRegion
import ai.moises.data.model.TrackRole
import ai.moises.data.model.TrackType
import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandBuilder
import app.ffmpeg.wrappers.CommandBuilderHolder
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test

/** The export mixes the stems with ffmpeg into one file. */
class FfmpegMixerTest {
    /**
     * Every config is a vocals stem with volume 0.8, balance left 1 and right 0.5, 44100 Hz and a
     * 0–2000 ms region; only file, pitch, speed and the on flag vary.
     */
    private fun config(file: File, pitch: Float = 1f, speed: Float = 1f, on: Boolean = true) = AudioMixConfig(
        StemTrack("task", "op", TrackType.Vocals, "", "", TrackRole.Vocals, file, 2000L),
        0.8f, Balance(1f, 0.5f), speed, pitch, 44100, 2000L, on, TimeRegion(0L, 2000L),
    )

    @Test
    fun eachTrackGetsVolumePanPitchAndSpeedFilters() {
        val builder = CommandBuilder()
        ffmpegCommandInitializer(
            listOf(config(File("/a.wav"), pitch = 2f, speed = 2f), config(File("/b.wav"), on = false)),
            "/out.wav",
        ).invoke(CommandBuilderHolder(builder))
        val command = builder.build()
        // The 0–2000 ms region becomes -ss 0.000 -t 2.000 in seconds.
        assertTrue(command, command.startsWith("-y -ss \"0.000\" -t \"2.000\" -i \"/a.wav\""))
        // Pitch 2 at 44100 Hz gives asetrate 88200, atempo 0.5 (1/pitch) undoes the tempo change,
        // then atempo 2.0 applies the speed.
        assertTrue(command, "[0:a]volume=0.8,pan=stereo|c0=1.0*c0|c1=0.5*c1,asetrate=88200.0,aresample=44100.0,atempo=0.5,atempo=2.0[a0];" in command)
        // A track switched off keeps its chain but at volume 0.0.
        assertTrue(command, "[1:a]volume=0.0," in command)
        // Both labelled outputs feed amix over the longest input, followed by volume=2.
        assertTrue(command, command.endsWith("[a0][a1]amix=inputs=2:duration=longest:dropout_transition=0,volume=2\" -q:a \"0\" \"/out.wav\""))
    }
}
