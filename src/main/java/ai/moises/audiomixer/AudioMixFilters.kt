package ai.moises.audiomixer

import ai.moises.ffmpegdsl.ffmpegcommand.filter.AudioFilter
import ai.moises.ffmpegdsl.ffmpegcommand.filter.panfilter.ChannelType
import app.ffmpeg.pan.PanFilter
import app.ffmpeg.wrappers.FilterGroupHolder
import specifiers.MediaSpecifier
import specifiers.MediaSpecifierGroup

/**
 * The filters of this track in the export mix, in order: a doubled input (the metronome) merged
 * into one stream, the volume (0 when the track is off), the balance as a stereo pan, the pitch as a
 * frequency ratio (resampled, then the tempo put back) and the speed.
 */
internal fun AudioMixConfig.filterGroupInitializer(
    input: MediaSpecifier,
    pitch: Float,
    speed: Float,
): FilterGroupHolder.() -> Unit = {
    if (input is MediaSpecifierGroup) addFilter(AudioFilter(input.mediaSpecifiers.size))
    addFilter(AudioFilter(if (isActivated) volume else 0f))
    addFilter(
        PanFilter(ChannelType.Stereo).apply {
            channels.add("c0=${balance.left}*c0")
            channels.add("c1=${balance.right}*c1")
        },
    )
    if (pitch != 1f) {
        val factor = pitch.toDouble()
        addFilter(AudioFilter(2, (sampleRate * factor).toFloat()))
        addFilter(AudioFilter(1, sampleRate.toFloat()))
        addFilter(AudioFilter(1.0 / factor))
    }
    if (speed != 1f) addFilter(AudioFilter(speed.toDouble()))
}
