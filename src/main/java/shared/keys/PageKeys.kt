package shared.keys

/**
 * Holder of hidden strings. Each value equals its own field name, except where another line of the
 * code pins it (named beside the field).
 */
object PageKeys {
    const val PAGE_INDEX = "RESULT_ARG_PAGE_INDEX" // OnboardingFragment reads the page index under RESULT_ARG_PAGE_INDEX
}
