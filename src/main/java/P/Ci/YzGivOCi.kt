package P.Ci

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object YzGivOCi {
    const val EPuloPFomkz = "EPuloPFomkz"
    const val GjHiuRM = "id" // TrackFragmentImpl_ResponseAdapter reads the first field of TrackFragment as "id"
}
