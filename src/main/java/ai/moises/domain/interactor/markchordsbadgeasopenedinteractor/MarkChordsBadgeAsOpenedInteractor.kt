package ai.moises.domain.interactor.markchordsbadgeasopenedinteractor

import ai.moises.data.sharedpreferences.datastore.ChordsSettingsDataStore
import dispatcher.DispatcherProvider
import kotlinx.coroutines.withContext

class MarkChordsBadgeAsOpenedInteractor(
    private val dispatcher: DispatcherProvider,
    private val dataStore: ChordsSettingsDataStore,
) {
    suspend operator fun invoke() {
        // The data-store write runs on the injected dispatcher, not the caller's context.
        withContext(dispatcher) {
            dataStore.markOpened()
        }
    }
}
