/*
 * Offers a fixed list of account-deletion reasons, tracks the chosen one by its position in that
 * list, and publishes it when asked. The screen writes an index into selectedReasonIdLiveData,
 * then calls addReason, which looks that index up in reasons and pushes the match to reasonState.
 */
package ai.moises.ui.deleteaccounreason

import ai.moises.data.model.DeleteAccountReason
import ai.moises.data.model.DeleteAccountReason.Reason
import ai.moises.data.model.DeleteAccountReason.Type
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class DeleteAccountReasonViewModel(application: Application) :
    AndroidViewModel(application) {
    /**
     * Written only by addReason; an index outside reasons makes getOrNull return null, so nothing
     * is published and the previous value stays.
     */
    private val mutableReasonState = MutableLiveData<DeleteAccountReason>()
    val reasonState: LiveData<DeleteAccountReason> = mutableReasonState

    init {
        getApplication<Application>().applicationContext
    }

    /**
     * Selection is by position, so reordering entries changes what a stored index means; only the
     * last two entries are marked as needing a description.
     */
    val reasons =
        listOf(
            DeleteAccountReason(Reason.CantFindSongsInTheApp),
            DeleteAccountReason(Reason.PoorAudioQuality),
            DeleteAccountReason(Reason.SlowProcessSpeed),
            DeleteAccountReason(Reason.DontNeedItForMyMusicalRoutine),
            DeleteAccountReason(Reason.FreeVersionLimited),
            DeleteAccountReason(Reason.TroubleUsingIt, type = Type.NeedDescription),
            DeleteAccountReason(Reason.SomethingElse, type = Type.NeedDescription),
        )

    /** Index of the chosen row in [reasons]; null until one is chosen. */
    val selectedReasonIdLiveData = MutableLiveData<Int?>()
    val selectedReasonId: LiveData<Int?> = selectedReasonIdLiveData

    /**
     * Keeps the chosen reason as [reasonState] and returns it, or null while no row is chosen.
     */
    fun addReason(): DeleteAccountReason? =
        selectedReasonIdLiveData.value?.let { reasons.getOrNull(it) }?.also { mutableReasonState.value = it }
}
