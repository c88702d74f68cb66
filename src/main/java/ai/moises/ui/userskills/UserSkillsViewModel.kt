/*
 * Loads the current user's instrument skills and writes changes back through the repository. Init
 * resolves the user id in a coroutine. With a non-null id, it stores the id, builds the instrument
 * ordering from it and fixedOrdering, and then starts collecting the repository's skill flow.
 * instrumentSkills returns the same MutableLiveData object as mutableInstrumentSkills.
 */
package ai.moises.ui.userskills

import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.model.Instrument
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.repository.instrumentskillrepository.InstrumentSkillRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UserSkillsViewModel(
    private val fixedOrdering: Boolean,
    val instrumentSkillRepository: InstrumentSkillRepositoryImpl,
    val userRepository: UserMarker
) : ViewModel() {

    /**
     * This stays null until the init coroutine resolves it, and forever if there is no current
     * user. While it is null, updateInstrumentSkill drops updates.
     */
    private var userId: String? = null

    val mutableInstrumentSkills: MutableLiveData<List<InstrumentSkill>> = MutableLiveData()
    val instrumentSkills: MutableLiveData<List<InstrumentSkill>>
        get() = mutableInstrumentSkills

    /**
     * Starts empty and is replaced once the user id is known.
     */
    internal var instrumentSkillList: List<Instrument> = mutableListOf()

    init {
        viewModelScope.launch {
            val uid = userRepository.getCurrentUserId()
            // With a null id, nothing is loaded: the ordering stays empty and no flow is
            // collected.
            uid?.let {
                userId = uid
                // The ordering is assigned before collection starts, so every emission sees it.
                instrumentSkillList = Instrument.getInstrumentOrder(uid, fixedOrdering)
                // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
                viewModelScope.launch {
                    // The inner launch keeps collecting the repository flow; each emission is
                    // laid over instrumentSkillList (DispatchCollector kind 27).
                    instrumentSkillRepository.getAllInstrumentsSkills(uid).collect(DispatchCollector(this@UserSkillsViewModel, 27))
                }
            }
        }
    }

    fun updateInstrumentSkill(instrumentSkill: InstrumentSkill) {
        viewModelScope.launch {
            // Uses the id captured during init.
            userId?.let { instrumentSkillRepository.updateOrAddInstrumentSkill(it, instrumentSkill) }
        }
    }
}
