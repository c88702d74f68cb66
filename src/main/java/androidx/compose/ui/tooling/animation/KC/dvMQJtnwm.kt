package androidx.compose.ui.tooling.animation.KC

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object dvMQJtnwm {
    const val NEdMM = "NEdMM"
    const val hdFzDQQlEHKUkSh = "hdFzDQQlEHKUkSh"
    const val owMLykPoxAv = "owMLykPoxAv"
    const val ppAkQUgjcf = "ppAkQUgjcf"
    const val tENhAJ = "tENhAJ"
    const val vCVVcBnVpe = "updates" // UserPreferencesFragmentImpl_ResponseAdapter reads it as "updates"
}
