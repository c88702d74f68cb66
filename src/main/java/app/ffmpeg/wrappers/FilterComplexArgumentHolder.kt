/*
 * Holds one FilterComplexArgument reference and adds no behaviour of its own.
 */
package app.ffmpeg.wrappers

import ai.moises.ffmpegdsl.ffmpegcommand.argument.FilterComplexArgument

class FilterComplexArgumentHolder(
	val argument: FilterComplexArgument,
)
