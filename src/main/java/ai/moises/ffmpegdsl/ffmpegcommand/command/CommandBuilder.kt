package ai.moises.ffmpegdsl.ffmpegcommand.command

/**
 * Renders arguments in insertion order joined by single spaces. An empty list builds an empty
 * string, and render exceptions propagate.
 */
internal class CommandBuilder {

    private val arguments = mutableListOf<CommandRenderable>()

    /**
     *
     * Adds an argument to the arguments list
     * @param argument CommandRenderable
     */
    fun addArgument(argument: CommandRenderable) {
        arguments.add(argument)
    }

    /**
     *
     * Joining the arguments list to get the command String
     */
    fun build() = arguments.joinToString(" ") { it.render() }
}
