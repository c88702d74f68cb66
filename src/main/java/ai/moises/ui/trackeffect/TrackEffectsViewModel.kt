/*
 * Builds the effect menu entries for one track and publishes them through effects. loadMenu
 * inflates a menu resource into the popup from FakePopMenuHolder and turns each item into an
 * EffectItem whose title carries the track's display name. It marks the fps item when the track's
 * change flow reads false, and disables batch export when the interactor says export is blocked.
 * playableTask and trackId must be set before loadMenu runs, because it reads them inside the
 * launched coroutine; setupMixerStateUpdate separately collects the track's change flow for the
 * view model's lifetime.
 */
package ai.moises.ui.trackeffect

import ai.moises.R
import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.model.StemTrack
import ai.moises.data.repository.mixerrepository.MixerRepositoryCallbacks
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.data.voicestudio.data.repository.constants.StringConstants
import ai.moises.domain.interactor.getshouldblockexportforuserinteractorimpl.GetShouldBlockExportForUserInteractorImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.player.mixer.operator.MixerOperator
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.FakePopMenuHolder
import ai.moises.ui.common.effectselector.EffectItem

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TrackEffectsViewModel @Inject constructor(
    private val mixerRepository: MixerRepositoryCallbacks,
    private val shouldBlockExportInteractor: GetShouldBlockExportForUserInteractorImpl,
    private val mixerOperator: MixerOperator
) : ViewModel() {

    internal val mutableEffects = MutableLiveData<List<EffectItem>>()
    val effects: LiveData<List<EffectItem>> = mutableEffects
    var playableTask: PlayableTask? = null
    var trackId: String? = null

    /**
     * Returns false when no task is set or the interactor gives no flow; otherwise it suspends
     * until the flow's first emission.
     */
    private suspend fun getShouldBlockExport(): Boolean {
        return playableTask?.let { task ->
            shouldBlockExportInteractor(task)?.first() ?: false
        } ?: false
    }

    /**
     * Requires the injected repository to be a MixerRepositoryImpl, or the cast throws; a null
     * flow means nothing is collected.
     */
    fun setupMixerStateUpdate(trackId: String) {
        viewModelScope.launch {
            (mixerRepository as MixerRepositoryImpl).isTrackChangedFlow(trackId)
                ?.collect(DispatchCollector(this@TrackEffectsViewModel, 23))
        }
    }

    fun loadMenu(
        context: Context,
        menuRes: Int,
        effectsList: MutableList<EffectItem>
    ) {
        viewModelScope.launch {
            // A missing trackId, an unknown id or a non-StemTrack result all leave track null.
            val track = trackId?.let { (mixerOperator as MoisesMixerOperator).findTrackById(it) as? StemTrack }
            // The role's string resource wins, then the type's display name; with no track the
            // name is empty, so titles end in the bare separator.
            val trackName = track?.let { stemTrack ->
                stemTrack.role?.displayName?.let { resId ->
                    context.getString(resId)
                } ?: stemTrack.type.getDisplayName(context)
            } ?: ""

            val popupMenu = FakePopMenuHolder(context).fakePopMenu

            // Clear previously inflated items before inflating the menu resource
            popupMenu.value.menu?.let { menu ->
                while (menu.size() > 0) {
                    menu.removeItem(menu.getItem(0).itemId)
                }
            }

            popupMenu.value.inflate(menuRes)

            popupMenu.value.menu?.let { menu ->
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    val itemId = item.itemId
                    val icon = item.icon
                    // For example, a "Pitch" item on a "Vocals" track becomes "Pitch", the
                    // separator, then "Vocals"; the fps item keeps its plain title.
                    val titleText = item.title.toString().let { title ->
                        if (itemId == R.id.option_item_fps) {
                            title
                        } else {
                            "$title${StringConstants.titleSeparator}$trackName"
                        }
                    }

                    // True only when the flow exists and its current value is false.
                    val isAppliedPreset = itemId == R.id.option_item_fps &&
                            trackId?.let { id ->
                                (mixerRepository as MixerRepositoryImpl)
                                    .isTrackChangedFlow(id)
                                    ?.let { state ->
                                        !state.value
                                    }
                            } ?: false

                    // The && keeps the suspending interactor call to the batch export item only.
                    val isBlocked = itemId == R.id.option_batch_export && getShouldBlockExport()

                    effectsList.add(
                        EffectItem(
                            id = itemId,
                            icon = icon,
                            title = titleText,
                            hasChanges = isAppliedPreset,
                            enabled = !isBlocked
                        )
                    )
                }
            }

            // Items are appended to the caller's list without clearing it, and an equal list is
            // not reassigned, so observers are not notified again.
            if (effectsList != mutableEffects.value) {
                mutableEffects.value = effectsList
            }
        }
    }
}
