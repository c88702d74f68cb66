/*
 * Empties every preference in the edited store, not only task-separation entries.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.clearDataStore() {
    clear()
}
