package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** DataStore untuk preferensi notasi akor. */
val Context.chordNotationStore: DataStore<Preferences> by preferencesDataStore(
    name = "chord_notation_data_store"
)
