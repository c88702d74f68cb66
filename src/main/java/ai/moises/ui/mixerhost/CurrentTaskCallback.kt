/*
 * Reacts to the current playable task by syncing the view pager to it and showing player controls.
 * When the task really changes, it also dismisses non-toast child fragments, resets sections and
 * removes the count-in once the host is resumed.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import ai.moises.extension.dismissFragmentsNotMatching
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.extension.indexOfTaskOrNull
import ai.moises.scalaui.component.toast.ScalaUISimpleToast
import java.lang.ref.WeakReference

internal class CurrentTaskCallback(
    private val host: MixerHostFragment,
) : (PlayableTask?) -> Unit {
    override fun invoke(task: PlayableTask?) {
        // Null tasks are ignored entirely, so player controls are not shown for them.
        if (task == null) return
        val controller = host.mixerHostViewPagerController
        val shownTask = controller.currentTask?.get()
        // Only move the pager when the task differs from the one already shown
        val hasChangedTask = if (shownTask != null && shownTask.isSameTaskAs(task)) {
            false
        } else {
            controller.currentTask = WeakReference(task)
            // If the adapter lacks the task, the reference is still stored but the pager does not
            // move.
            controller.adapter.tasks().indexOfTaskOrNull(task)?.let { index ->
                controller.moveToPage(index.toInt(), true)
            }
            true
        }
        host.showPlayerControl()
        if (hasChangedTask) {
            host.getChildFragmentManagerOrNull()?.dismissFragmentsNotMatching(listOf(ScalaUISimpleToast::class))
            host.viewBinding.sectionsView.resetSections()
            host.doWhenResumed {
                host.removeCountIn()
            }
        }
    }
}
