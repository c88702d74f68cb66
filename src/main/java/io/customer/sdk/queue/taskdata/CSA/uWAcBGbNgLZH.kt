package io.customer.sdk.queue.taskdata.CSA

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object uWAcBGbNgLZH {
    const val AWApFt = "AWApFt"
    const val QKcRPQXrcSFaOuy = "QKcRPQXrcSFaOuy"
    const val VPenjB = "VPenjB"
    const val WngtFpMQdm = "WngtFpMQdm"
    const val ykeUaLYIgBJs = "availableCredits" // UserAvailableCreditsQuery selects "subscription { availableCredits }"
    const val zjAWivCUpnYKfVj = "zjAWivCUpnYKfVj"
}
