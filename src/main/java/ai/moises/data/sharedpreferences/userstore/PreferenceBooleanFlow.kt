package ai.moises.data.sharedpreferences.userstore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every preferences snapshot to a Boolean, so collectors get one value per snapshot, even
 * when unchanged.
 */
class PreferenceBooleanFlow(
    val upstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    // Forwards the jam session banner flag, treating a missing entry as false.
    override suspend fun emit(value: Preferences) {
        upstream.emit(value[UserSharedPreferencesImpl.jamSessionBannerKey] ?: false)
    }
}
