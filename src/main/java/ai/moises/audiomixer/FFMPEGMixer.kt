/*
 * Starts one FFmpeg run per MixConfig and tracks them all through one shared MixWatcher. mix
 * returns at once because the collectors and each run are launched on a supervisor scope on the
 * default dispatcher. As a result, a failed run does not cancel its siblings.
 */
package ai.moises.audiomixer

import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandBuilder
import app.ffmpeg.wrappers.CommandBuilderHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

class FfmpegMixer : AudioMixSink {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal val mutableState = MutableStateFlow<MixerState>(MixerStateEvent.PAUSED)
    internal val mutableEvents = MutableSharedFlow<Float>()

    override fun getState(): StateFlow<MixerState> = mutableState
    override fun getEvents(): SharedFlow<Float> = mutableEvents

    override fun mix(mixConfigs: List<MixConfig>) {
        val mixWatcher = MixWatcher(mixConfigs.size)
        scope.launch {
            collectMixState(mixWatcher)
        }

        scope.launch {
            collectMixProgress(mixWatcher)
        }

        mixConfigs.forEach { mixConfig ->
            val sortedAudios = mixConfig.audiosMixConfigs.sortedWith(AudioMixConfigComparator())
            val outputPath = mixConfig.outputPath

            val commandCreator = ffmpegCommandInitializer(sortedAudios, outputPath)
            val commandBuilder = CommandBuilder()
            commandCreator.invoke(CommandBuilderHolder(commandBuilder))
            val command = commandBuilder.build()

            val lastAudio = sortedAudios.last()
            val trimRegion = lastAudio.trimRegion
            // Trim length is scaled by playback speed, e.g. a trim duration of 10000 at speed 2.0
            // gives 5000.
            val duration = (trimRegion.duration / lastAudio.speed).roundToLong()

            scope.launch {
                mixAudios(command, mixWatcher, outputPath, duration)
            }
        }
    }
}
