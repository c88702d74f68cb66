package ai.moises.data.model

data class PageIndex(
    val offset: Int,
    val limit: Int,
) {
    /** The first and last list positions the page covers. */
    val startIndex: Int get() = offset
    val endIndex: Int get() = offset + limit - 1
}
