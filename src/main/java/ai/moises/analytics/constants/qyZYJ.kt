package ai.moises.analytics.constants

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object qyZYJ {
    const val LlaxJ = "LlaxJ"
    const val SQmZN = "SQmZN"
    const val cmLwXxe = "cmLwXxe"
}
