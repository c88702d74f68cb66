package X4.IlG

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object QVWOacC {
    const val GbWYqACH = "GbWYqACH"
    const val pKgvIEUmvL = "pKgvIEUmvL"
}
