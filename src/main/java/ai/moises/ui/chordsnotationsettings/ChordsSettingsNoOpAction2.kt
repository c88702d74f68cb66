package ai.moises.ui.chordsnotationsettings

/**
 * Another do-nothing action, distinct object from the other no-op instances.
 */
internal object ChordsSettingsNoOpAction2 : () -> Unit {
    override fun invoke() {
    }
}
