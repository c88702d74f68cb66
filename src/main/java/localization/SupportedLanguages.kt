package localization

/**
 * The language codes (underscore form, e.g. "pt_BR") that the app's strings are written in, which
 * the app language screen offers besides "system". The app ships only its default strings, in
 * English.
 */
object SupportedLanguages {
    val codes: List<String> = listOf("en")
}
