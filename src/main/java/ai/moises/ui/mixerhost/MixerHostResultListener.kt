/*
 * Routes fragment results sent to the mixer host, by request key. Some keys are forwarded
 * unchanged to the current mixer fragment's child fragment manager; the rest open paywalls, swap
 * the song settings sheet's content, refresh the replay setting or update song sections through
 * their view models. Unknown keys are ignored.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.PurchaseSource
import ai.moises.exception.LimitedFeatureException
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.common.paywalldialog.PaywallModalType
import ai.moises.ui.countinselector.CountInSelectorFragment
import ai.moises.ui.localsettingsdialog.LocalSettingsDialogFragment
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.ui.mixerhost.sectioneditvalidation.SectionEditValidationState
import ai.moises.ui.sectionlabelsuggestion.SelectedSuggestion
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MixerHostResultListener(private val host: MixerHostFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "task_change_clicked_result", "update_preference_display_chords_result", "ON_TRIM_STARTED_RESULT", "ON_TRIM_FINISHED_RESULT", "reset_button_clicked_result", "export_button_clicked_result" -> {
                // When there is no current mixer fragment or it has no child fragment manager, the
                // forwarded result is dropped without error.
                val mixerFragment = host.currentMixerFragment()
                mixerFragment?.getChildFragmentManagerOrNull()?.setFragmentResult(requestKey, result)
                if (requestKey == "ON_TRIM_FINISHED_RESULT") {
                    // After a trim finishes, the sections view is moved to the operator's current
                    // position; this expects the operator to be a MoisesMixerOperator and the flow
                    // value to be a Number, and throws otherwise.
                    val positionMs = ((host.mixerHostViewModel.mixerOperator as MoisesMixerOperator).getPositionFlow().value as Number).toLong()
                    host.viewBinding.songSectionsView.setCurrentPlayingTime(positionMs)
                }
            }
            "trim_preference_selected" -> {
                val mixerFragment = host.currentMixerFragment()
                mixerFragment?.getChildFragmentManagerOrNull()?.setFragmentResult(requestKey, result)
            }
            "count_in_button_result", "trim_button_result" -> {
                // The song settings sheet shows the chosen selector in its place, back returning to the settings.
                val selector = if (requestKey == "trim_button_result") TrimSelectorFragment() else CountInSelectorFragment()
                (host.childFragmentManager.findFragmentByTag(LocalSettingsDialogFragment::class.java.name) as? LocalSettingsDialogFragment)
                    ?.setFragmentContent(selector, selector.javaClass.name, true, null)
            }
            "BLOCKED_SPEED_CLICKED_RESULT" -> {
                // A missing FROM_AUTOMATIC_ARG counts as false; speed and pitch differ only in the
                // purchase source and paywall type passed on.
                val fromAutomatic = result.getBoolean("FROM_AUTOMATIC_ARG", false)
                host.openPaywall(PurchaseSource.PlaybackSpeedBanner, PaywallModalType.SpeedChanger, fromAutomatic)
            }
            "BLOCKED_PITCH_CLICKED_RESULT" -> {
                val fromAutomatic = result.getBoolean("FROM_AUTOMATIC_ARG", false)
                host.openPaywall(PurchaseSource.PitchBanner, PaywallModalType.SongKey, fromAutomatic)
            }
            "BLOCKED_METRONOME_CLICKED_RESULT" -> {
                host.mixerHostViewModel.tryShowLockedMetronomeDialog()
            }
            "blocked_value_clicked_result" -> {
                // A blocked count-in value goes straight to the limited-feature dialog once the
                // host is resumed, with no paywall.
                host.doWhenFragmentResumed(LimitedFeatureDialogAction(host, PurchaseSource.CountInBanner))
            }
            "update_preference_play_on_repeat_result", "play_on_repeat_updated_result" -> {
                // The refresh runs in the view model's scope, so it is cancelled only when the
                // view model is cleared, not when this callback returns.
                host.mixerHostViewModel.run { viewModelScope.launch { refreshReplaySetting() } }
            }
            "ITEM_SELECTED_RESULT" -> {
                // A missing suggestion, or one of another type, fails the safe cast and is
                // ignored.
                val selectedSuggestion = result.getParcelable<Parcelable>("SELECTED_SUGGESTION") as? SelectedSuggestion
                selectedSuggestion?.let { suggestion ->
                    val vm = host.songSectionsViewModel
                    val label = suggestion.text
                    vm.updateSectionLabel(suggestion.sectionId, label)
                }
            }
            "CUSTOM_ITEM_SELECTED_RESULT" -> {
                // A missing SECTION_ID reaches openEditSongSections as -1.
                host.openEditSongSections(result.getLong("SECTION_ID", -1L))
            }
            "section_edit_error_result" -> {
                val error = result.getParcelable<Parcelable>("edit_error") as? SectionEditValidationState.Error
                // Only limited-feature errors open the sections paywall; any other error, or a
                // missing one, is ignored here.
                if (error != null && error.exception is LimitedFeatureException) {
                    host.openPaywall(PurchaseSource.SectionsEditBanner, PaywallModalType.SongSectionEdit, false)
                }
            }
            "section_edit_success_result" -> {
                // Bundle.getLong returns 0 when "section_id" is absent, and that 0 is passed on
                // unchanged.
                host.openEditSongSections(result.getLong("section_id"))
            }
        }
    }
}
