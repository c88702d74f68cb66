package app.ffmpeg

import ai.moises.ffmpegdsl.ffmpegcommand.timeduration.Duration
import app.ffmpeg.option.FfmpegInputOption
import org.junit.Assert.assertEquals
import org.junit.Test

class FfmpegInputOptionTest {
    @Test
    fun mixOptionsRenderTheirKeyByType() {
        assertEquals("dropout_transition=3", FfmpegInputOption(3, 0).render())
        assertEquals("inputs=4", FfmpegInputOption(4, 2).render())
        assertEquals("duration=longest", FfmpegInputOption(Duration.Longest).render())
    }
}
