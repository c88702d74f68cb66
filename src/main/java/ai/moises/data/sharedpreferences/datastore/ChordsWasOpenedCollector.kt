/*
 * Turns each preferences snapshot into a single flag and forwards it to the wrapped collector.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ChordsWasOpenedCollector(
    private val upstream: FlowCollector<Boolean>,
    private val settings: ChordsSettingsDataStore
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as false, never null.
        val wasOpened = value[settings.wasOpenedKey] ?: false
        upstream.emit(wasOpened)
    }
}
