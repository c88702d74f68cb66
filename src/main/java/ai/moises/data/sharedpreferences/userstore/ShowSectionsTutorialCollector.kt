/*
 * Turns each DataStore Preferences snapshot into the sections-tutorial flag and forwards it
 * upstream.
 */
package ai.moises.data.sharedpreferences.userstore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShowSectionsTutorialCollector(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key reads as true, so the tutorial shows until false is stored.
        val result = value[UserSharedPreferencesImpl.showSectionsTutorialKey] ?: true
        return upstream.emit(result)
    }
}
