/*
 * Marks the chords badge as opened through the settings data store, running that call on the
 * injected dispatcher.
 */
package ai.moises.domain.interactor.markchordsbadgeasopenedinteractor

import ai.moises.data.sharedpreferences.datastore.ChordsSettingsDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MarkChordsBadgeAsOpenedInteractor(
    private val dispatcher: CoroutineDispatcher,
    private val dataStore: ChordsSettingsDataStore,
) {
    suspend operator fun invoke() {
        // withContext suspends until markOpened finishes, so the badge is marked once invoke
        // returns.
        withContext(dispatcher) {
            dataStore.markOpened()
        }
    }
}
