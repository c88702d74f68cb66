package app.ffmpeg.wrappers

import ai.moises.ffmpegdsl.ffmpegcommand.filter.mixfilter.MixFilter


/**
 * Wraps a MixFilter, keeping the same reference.
 */
internal class AudioMixFilterHolder(
	val mixFilter: MixFilter,
)
