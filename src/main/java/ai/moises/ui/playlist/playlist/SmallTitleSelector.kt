/*
 * Returns the title only when neither position is the -1 sentinel and scrollPosition is not below
 * lastScrollPosition, and otherwise returns an empty string.
 */
package ai.moises.ui.playlist.playlist

internal class SmallTitleSelector : suspend (String, Float, Float) -> String {
    override suspend fun invoke(
        title: String,
        scrollPosition: Float,
        lastScrollPosition: Float,
    ) = when {
        scrollPosition == -1f || lastScrollPosition == -1f -> ""
        scrollPosition < lastScrollPosition -> ""
        else -> title
    }

}
