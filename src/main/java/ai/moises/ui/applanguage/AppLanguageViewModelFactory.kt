package ai.moises.ui.applanguage

/** Hilt's factory of [AppLanguageViewModel], as AppLanguageContent asks for it (no assisted value). */
interface AppLanguageViewModelFactory {
    fun create(): AppLanguageViewModel
}
