/*
 * Copies each updated capo pitch into the current pitch and ignores other capo states.
 */
package ai.moises.ui.mixer

internal suspend fun MixerViewModel.setupCapoUpdate() {
    capoState.observeCapoPitch().collect { capoPitchState ->
        if (capoPitchState is CapoPitchState.Updated) {
            _currentPitch.value = capoPitchState.pitch
        }
    }
}
