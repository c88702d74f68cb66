/*
 * Ends the sections tutorial: cancels and clears its job, hides it, then updates the stored
 * preference.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl

internal suspend fun MixerHostViewModel.finishSectionsTutorial() {
    sectionsTutorialJob?.cancel()
    sectionsTutorialJob = null
    this.showSectionsTutorialState.value = false
    (this.userStore as UserSharedPreferencesImpl).updateShouldShowSectionsTutorial()
}
