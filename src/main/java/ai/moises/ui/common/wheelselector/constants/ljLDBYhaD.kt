package ai.moises.ui.common.wheelselector.constants

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object ljLDBYhaD {
    const val XySYYQOPtgYAhaV = "hasTermsToAccept" // UserDetailsQuery selects "actionNeeded { hasTermsToAccept }"
    const val cMHA = "announcement" // AnnouncementQuery selects "announcement { ... }"
    const val rAEucnimCstWeN = "rAEucnimCstWeN"
    const val wVEAjSmkv = "wVEAjSmkv"
}
