package ai.moises.ui.songsettings

import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationRequest

/**
 * Runs section edit validation for the request and publishes its result in _validationState.
 */
internal suspend fun SongSettingsViewModel.runSectionEditValidation(request: SectionEditValidationRequest) {
    validateSectionEditInteractor.invoke(request).let { result ->
        _validationState.value = result
    }
}
