package oa.MsC

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object iZjX {
    const val CWiqQXzkeoVtSwM = "CWiqQXzkeoVtSwM"
    const val XKiGUgLLw = "id" // TrackQuery declares its variable as "$id"
    const val gVqt = "gVqt"
}
