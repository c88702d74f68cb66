package encoded.keys

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object EncodedKeys {
    const val flagKey = "flagKey"
}
