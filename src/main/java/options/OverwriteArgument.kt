package options

import ai.moises.ffmpegdsl.ffmpegcommand.command.CommandRenderable

/** ffmpeg's -y: overwrite the output file without asking. */
internal class OverwriteArgument : CommandRenderable {
    override fun render(): String = "-y"
}
