package ai.moises.data.model

data class PageIndex(
    val offset: Int,
    val limit: Int,
)
