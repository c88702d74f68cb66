package ai.moises.ui.welcomenew.Ot

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object fykrr {
    const val OcOxgSeLiQAuhV = "OcOxgSeLiQAuhV"
    const val cXrWFYC = "cXrWFYC"
}
