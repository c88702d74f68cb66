package localization

/**
 * The locale codes the app can run in, in the "pt_BR" form. The app's resources hold one
 * language, the default values (English), so that is the one code listed.
 */
object SupportedLanguages {
    val codes: List<String> = listOf("en")
}
