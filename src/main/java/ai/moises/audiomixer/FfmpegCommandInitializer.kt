/*
 * Builds a lambda that, run on a command builder, assembles an FFmpeg mixing command in order: the
 * overwrite flag, then two time arguments and the input path for each track, then a filter graph,
 * then an audio quality setting and the quoted output path. In the graph each input gets its own
 * labeled filter chain, and all labels feed one mix filter. Stream indices in the graph follow the
 * order of the audios list, so inputs and filter chains must be built from the same list in the
 * same order.
 */
package ai.moises.audiomixer

import ai.moises.data.model.TrackType
import ai.moises.extension.roundFloat
import ai.moises.ffmpegdsl.ffmpegcommand.argument.FilterComplexArgument
import ai.moises.ffmpegdsl.ffmpegcommand.argument.InputArgument
import ai.moises.ffmpegdsl.ffmpegcommand.argument.TimeArgument
import ai.moises.ffmpegdsl.ffmpegcommand.argument.quality.Quality
import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandRenderable
import ai.moises.ffmpegdsl.ffmpegcommand.filter.AudioFilter
import ai.moises.ffmpegdsl.ffmpegcommand.filter.FilterGroup
import ai.moises.ffmpegdsl.ffmpegcommand.filter.mixfilter.MixFilter
import ai.moises.ffmpegdsl.ffmpegcommand.streamspecifier.StreamType
import ai.moises.ffmpegdsl.ffmpegcommand.timeduration.Duration
import app.ffmpeg.args.QualityArgument
import mixoptions.MixOption
import options.OverwriteArgument
import app.ffmpeg.value.QuotedStringValue
import specifiers.MediaSpecifier
import specifiers.MediaSpecifierGroup
import specifiers.OutputLabel
import specifiers.StreamSpecifier
import timeutil.toTimeDuration
import app.ffmpeg.wrappers.AudioMixFilterHolder
import app.ffmpeg.wrappers.CommandBuilderHolder
import app.ffmpeg.wrappers.FilterComplexArgumentHolder
import app.ffmpeg.wrappers.FilterGroupHolder

internal fun ffmpegCommandInitializer(
    audios: List<AudioMixConfig>,
    outputFilePath: String
): CommandBuilderHolder.() -> Unit = {
    commandBuilder.addArgument(OverwriteArgument())

    audios.forEach {
        // A track with no file gives an empty path here instead of failing.
        val path = it.track.file?.absolutePath.orEmpty()
        // Trim times are divided by 1000, so 2500 becomes 2.5 before it is turned into a time
        // duration.
        val start = it.trimRegion.startTime / 1000f
        val end = it.trimRegion.endTime / 1000f

        val inputArguments = ArrayList<CommandRenderable>()
        // Both time arguments go in ahead of the input path so they sit with this track's input.
        inputArguments.add(TimeArgument(start.toTimeDuration(), 0))
        inputArguments.add(TimeArgument(end.toTimeDuration(), 1))
        inputArguments.add(InputArgument(path))
        inputArguments.forEach { inputArgument -> commandBuilder.addArgument(inputArgument) }
    }

    val filterComplexArgument = FilterComplexArgument()
    FilterComplexArgumentHolder(filterComplexArgument).apply {
        // The index matches the order the inputs were added above, so stream index 2 means the
        // third track.
        val concatAudios = audios.mapIndexed { index, audioConfig ->
            var input: MediaSpecifier = StreamSpecifier(StreamType.Audio, index)
            if (audioConfig.track.type == TrackType.Metronome) {
                // The metronome input is listed twice
                val group = MediaSpecifierGroup()
                if (input is MediaSpecifierGroup) {
                    group.mediaSpecifiers.addAll(input.mediaSpecifiers)
                } else {
                    group.mediaSpecifiers.add(input)
                }
                group.mediaSpecifiers.add(input)
                input = group
            }

            // The output label (a0, a1...) keeps the input index apart from the input's own stream
            // specifier and is what the mix filter later consumes.
            val filterGroup = FilterGroup(input, OutputLabel("${StreamType.Audio.id}$index"))
            // The track's own initializer fills the chain, with pitch and speed first passed
            // through roundFloat with 4.
            FilterGroupHolder(filterGroup).apply(
                audioConfig.filterGroupInitializer(
                    input = input,
                    pitch = roundFloat(4, audioConfig.pitch),
                    speed = roundFloat(4, audioConfig.speed)
                )
            )

            // The group is added to the graph before its output label is taken for the mix.
            argument.filterGroups += filterGroup

            filterGroup
        }.map { it.outputLabel }

        val audioMixFilter = MixFilter(concatAudios, null)
        // The input count comes from the list size, so it stays in step with the labels passed to
        // the mix.
        audioMixFilter.mixOptions.add(MixOption(audios.size, 2))
        // Duration is fixed to Longest, so the branch below always adds the duration option.
        val duration: Duration? = Duration.Longest
        if (duration != null) {
            audioMixFilter.mixOptions.add(MixOption(duration))
        }
        audioMixFilter.mixOptions.add(MixOption(0, 0))

        // amix lowers each input to 1/n of its volume, so the mix is raised back by n.
        AudioMixFilterHolder(audioMixFilter).apply {
            // With three tracks the filter is built with 3.
            mixFilter.filters.add(AudioFilter(audios.size as Number))
        }

        argument.filters.add(audioMixFilter)
    }
    commandBuilder.addArgument(filterComplexArgument)

    commandBuilder.addArgument(
        QualityArgument(StreamSpecifier(StreamType.Audio, null), Quality.Best)
    )

    commandBuilder.addArgument(QuotedStringValue(outputFilePath))
}
