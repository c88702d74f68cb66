/*
 * Declares one Context extension whose Preferences DataStore is stored in the
 * time_paywall_data_store file.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.timePaywallDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "time_paywall_data_store"
)
