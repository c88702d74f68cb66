package androidx.compose.ui.unit.gAl

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object JIuuoHxHb {
    const val JzTdLorolje = "id" // TrackMetadataQuery_ResponseAdapter writes it back as "id"
    const val NIxRLHfNcaK = "NIxRLHfNcaK"
    const val aJwaAAtp = "aJwaAAtp"
    const val eSk = "__typename" // UserProfileQuery_ResponseAdapter.Preferences writes it back as "__typename"
    const val iiLbjufjyg = "iiLbjufjyg"
    const val stXOctsqs = "stXOctsqs"
}
