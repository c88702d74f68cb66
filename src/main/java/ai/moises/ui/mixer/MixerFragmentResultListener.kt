/*
 * Reacts to fragment results for the mixer screen by switching on the request key and driving the
 * view model's mixer and count-in operators. Trim-related keys pause playback if it is running,
 * unbind the player service and clear the count-in starting flag. The trim-finished key reverses
 * this: it moves the chords view to the current position, restarts the player service manager and
 * sets the flag again. Other keys reset the mixer, open the change-separation option or pause for
 * export, and unknown keys are ignored.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.MixerEvent
import ai.moises.analytics.MixerEvent.ChangeSeparationOpenedEvent.Source
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MixerFragmentResultListener(
    val fragment: MixerFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "trim_preference_selected" -> {
                // The cast throws ClassCastException if the view model holds a different operator
                // implementation, and the same holds for each cast below.
                val operator = fragment.viewModel.mixerOperator as MoisesMixerOperator
                // Pause is called only when the playing flow currently reads true, before the
                // service is unbound.
                if (operator.getPlayingFlow().value) {
                    operator.pauseEngine()
                }
                operator.unbindPlayerService()

                val countInOperator =
                    fragment.viewModel.countInOperator as CountInOperatorImpl
                // The starting flag is cleared here and set back to true when
                // ON_TRIM_FINISHED_RESULT arrives.
                countInOperator.isStarting.set(false)
            }

            "ON_TRIM_STARTED_RESULT" -> {
                val operator = fragment.viewModel.mixerOperator as MoisesMixerOperator
                if (operator.getPlayingFlow().value) {
                    operator.pauseEngine()
                }
                operator.unbindPlayerService()

                val countInOperator =
                    fragment.viewModel.countInOperator as CountInOperatorImpl
                countInOperator.isStarting.set(false)
            }

            "ON_TRIM_FINISHED_RESULT" -> {
                val operator = fragment.viewModel.mixerOperator as MoisesMixerOperator
                // The position is read as a Number and truncated to whole milliseconds, so 1500.9
                // becomes 1500.
                val positionInMillis = (operator.getPositionFlow().value as Number).toLong()
                // The chords view is moved to the playback position before the player service
                // manager starts again.
                fragment.viewBinding.chords.setTimePosition(positionInMillis)
                operator.startPlayerServiceManager()

                val countInOperator =
                    fragment.viewModel.countInOperator as CountInOperatorImpl
                countInOperator.isStarting.set(true)
            }

            "reset_button_clicked_result" -> {
                // resetMixer suspends, so it runs in a coroutine tied to the view model's lifetime
                // instead of inside the listener call.
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.resetMixer()
                }
            }

            "task_change_clicked_result" -> {
                fragment.showChangeSeparationOption(Source.Menu)
            }
            "export_button_clicked_result" -> {
                (fragment.viewModel.mixerOperator as MoisesMixerOperator).pauseEngine()
            }
        }
    }
}
