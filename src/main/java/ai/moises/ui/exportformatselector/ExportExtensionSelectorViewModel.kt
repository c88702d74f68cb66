/*
 * Holds the state for picking an audio export extension: the extension the user last chose, read
 * once from shared preferences at construction, a pending export request that starts null, and a
 * warning resource exposed read-only through extensionState over a mutable backing field.
 */
package ai.moises.ui.exportformatselector

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.ExportRequest
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.domain.interactor.getblockedtrackidsinteractor.GetBlockedTrackIdsInteractor
import ai.moises.engine.exportengine.ExportEngineImpl
import ai.moises.extension.parseJson
import ai.moises.extension.toJsonDefault
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ExportExtensionSelectorViewModel internal constructor(
    internal val exportEngine: ExportEngineImpl,
    internal val getBlockedTrackIdsInteractor: GetBlockedTrackIdsInteractor
) : ViewModel() {

    /** The string resource of the warning shown above the picker, or null for none. */
    val extensionState: LiveData<Int?>
        get() = mutableExtensionState

    /**
     * Created empty in init, so observers of extensionState get nothing until a value is posted
     * here.
     */
    internal val mutableExtensionState: MutableLiveData<Int?>
    var exportRequest: ExportRequest?
    @get:JvmName("selectedExtensionValue")
    var selectedExtension: AudioExtension

    init {
        mutableExtensionState = MutableLiveData()
        selectedExtension = getSelectedExtension()
        exportRequest = null
    }

    /**
     * Falls back to EXPORT_DEFAULT in three cases: no preferences instance, a null string stored
     * under the key, or a parse that yields null. Because the getString default is EXPORT_DEFAULT
     * in JSON form, a missing key parses back to that same default.
     */
    private fun getSelectedExtension(): AudioExtension {
        val userSharedPreferencesImpl: UserSharedPreferencesImpl? = UserSharedPreferencesImpl.instance
        return if (userSharedPreferencesImpl == null) {
            AudioExtension.EXPORT_DEFAULT
        } else {
            val defaultValue = AudioExtension.EXPORT_DEFAULT.toJsonDefault()
            val storedExtension = userSharedPreferencesImpl.sharedPreferences
                .getString("USER_LAST_SELECTED_EXPORTED_EXTENSION", defaultValue)

            storedExtension?.let { parseJson(AudioExtension::class.java, it) } ?: AudioExtension.EXPORT_DEFAULT
        }
    }
}
