/*
 * Holds one CommandBuilder reference and adds no behaviour of its own.
 */
package app.ffmpeg.wrappers

import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandBuilder

internal class CommandBuilderHolder(
	val commandBuilder: CommandBuilder,
)
