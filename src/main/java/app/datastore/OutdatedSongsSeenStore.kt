package app.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore untuk menyimpan status lagu outdated yang sudah dilihat.
 */
val Context.outdatedSongsSeenDataStore by preferencesDataStore(name = "outdated_songs_seen_pref")
