package app.ffmpeg.wrappers

import ai.moises.ffmpegdsl.ffmpegcommand.filter.mixfilter.MixFilter

import app.util3.CommonUtils

/**
 * Wraps a MixFilter in a CommonUtils subtype, keeping the same reference.
 */
class AudioMixFilterHolder(
	val audioMixFilter: MixFilter,
): CommonUtils()
