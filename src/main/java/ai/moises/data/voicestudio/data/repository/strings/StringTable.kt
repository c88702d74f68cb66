package ai.moises.data.voicestudio.data.repository.strings

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object StringTable {
    const val productType = "productType"
}
