package ai.moises.data.voicestudio.data.repository.Lop

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object cyfVuJvuZSOqJ {
    const val WbWiG = "WbWiG"
    const val zBzFHfuJDDn = "thumbnail" // PlaylistTrackFragmentImpl_ResponseAdapter reads the second video field as "thumbnail"
}
