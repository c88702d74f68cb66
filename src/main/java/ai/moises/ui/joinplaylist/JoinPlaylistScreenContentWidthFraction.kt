/*
 * Yields 0.55f when isTablet is true and 1.0f otherwise.
 */
package ai.moises.ui.joinplaylist

internal class JoinPlaylistScreenContentWidthFraction(
    private val isTablet: Boolean,
) : () -> Float {
    override fun invoke(): Float = if (isTablet) 0.55f else 1.0f
}
