/*
 * When instructions become available, shows the song instructions dialog for the current task,
 * arms a one-time tooltip for its dismissal if still due, and reports the display to the view
 * model. A false value does nothing.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.songintructions.SongInstructionsFragment
import androidx.core.os.bundleOf

class InstructionIntroductionObserver(
    private val fragment: MixerHostFragment,
) : (Boolean) -> Unit {
    override fun invoke(isInstructionAvailable: Boolean) {
        if (isInstructionAvailable) {
            // Both lookups bail out silently: no child fragment manager or no current task id
            // means no dialog and no report.
            val fragmentManager = fragment.getChildFragmentManagerOrNull() ?: return
            val taskId =
                fragment.mixerHostViewModel.currentTask.value
                    ?.taskId
                    ?: return
            // Reuse the dialog if it is already shown, otherwise create and show it
            val instructionFragment =
                fragmentManager.findFragmentByTag("SongInstructionsFragment") as? SongInstructionsFragment
                    ?: SongInstructionsFragment()
                        .also {
                            // Arguments are set before show, so the new dialog already carries
                            // task_id.
                            it.arguments =
                                bundleOf("task_id" to taskId)
                            it.show(fragmentManager, "SongInstructionsFragment")
                        }

            // The flag reads as true while unset, so the tooltip stays armed until
            // InstructionsTooltipAction writes false.
            if ((fragment.mixerHostViewModel.userSharedPreferences as UserSharedPreferencesImpl)
                    .sharedPreferences
                    .getBoolean("SHOW_INSTRUCTIONS_TOOLTIP", true)
            ) {
                instructionFragment.onDismissCallback = InstructionsTooltipAction(fragment)
            }

            fragment.mixerHostViewModel.onInstructionsDisplayed(taskId)
        }
    }
}
