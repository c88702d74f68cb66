package i2.HVB

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object XCPpqDuf {
    const val GOowUoa = "GOowUoa"
    const val akSIcnGwdDsiQ = "akSIcnGwdDsiQ"
    const val cYtU = "cYtU"
}
