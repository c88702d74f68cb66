package ai.moises.ui.common

/**
 * Produces a height on request, with no arguments.
 */
internal class AudioInputLevelContainerHeight(
    private val baseFrameLayout: BaseFrameLayout
) : () -> Int {
    override fun invoke(): Int {
        // The shared value is read, but no height is ever produced: this always throws.
        val defaultValue = BaseFrameLayout.DEFAULT_VALUE
        throw NullPointerException()
    }
}
