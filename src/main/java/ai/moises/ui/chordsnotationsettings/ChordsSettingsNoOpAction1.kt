package ai.moises.ui.chordsnotationsettings

/**
 * Takes no input and does nothing; safe to call repeatedly.
 */
internal object ChordsSettingsNoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
