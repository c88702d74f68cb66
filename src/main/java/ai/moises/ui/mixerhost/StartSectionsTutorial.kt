package ai.moises.ui.mixerhost

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Starts the sections tutorial if it should be shown.
 *
 * This function checks if the sections tutorial should be shown and initiates a delayed tutorial task if necessary.
 * It uses the provided [coroutineScope] to launch a delayed task and stores the latest tutorial state.
 */
private suspend fun MixerHostViewModel.startSectionsTutorial(coroutineScope: CoroutineScope) {
    userSharedPreferences as UserSharedPreferencesImpl
    // mapNotNull drops preferences with no value yet, so first() suspends until a value is
    // present.
    val shouldShowSectionsTutorial = userSharedPreferences.dataStore.data
        .mapNotNull { it.shouldShowSectionsTutorial }
        .first() == true
    sectionsIntroducedFlow.value = shouldShowSectionsTutorial
    if (!shouldShowSectionsTutorial) {
        return
    }
    // This runs before the delayed job is launched, so it happens even if the job is cancelled
    // during the delay.
    userSharedPreferences.updateShouldShowSectionsTutorial()
    // The job is stored in sectionsTutorialJob so the pending 5000 ms tutorial can be cancelled.
    sectionsTutorialJob = coroutineScope.launch {
        // Show sections tutorial after a delay
        delay(5000)
        showSectionsTutorial()
    }
}
