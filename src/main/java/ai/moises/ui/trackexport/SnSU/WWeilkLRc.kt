package ai.moises.ui.trackexport.SnSU

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object WWeilkLRc {
    const val ddawhyKieas = "ddawhyKieas"
}
