/*
 * Uses TaskSelectedAction to defer handling of a selected task until the fragment is resumed. A
 * null task is ignored.
 */
package ai.moises.ui.searchtask

import ai.moises.domain.model.PlayableTask
import ai.moises.extension.doWhenFragmentResumed

internal class SelectedTaskObserver(
    private val fragment: SearchFragment,
) : (PlayableTask?) -> Unit {

    override fun invoke(task: PlayableTask?) {
        task?.also {
            fragment.doWhenFragmentResumed(
                TaskSelectedAction(fragment, it)
            )
        }
    }
}
