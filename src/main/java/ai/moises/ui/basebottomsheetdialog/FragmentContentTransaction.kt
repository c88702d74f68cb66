/*
 * Puts a fragment into the owner's content frame through the childFragmentManager of the resumed
 * fragment passed to invoke, optionally recording a back stack entry. Before committing, it
 * schedules ChildScrollViewAttacher for the new fragment's resumption.
 */
package ai.moises.ui.basebottomsheetdialog

import ai.moises.extension.doWhenResumed

import android.widget.FrameLayout

import androidx.fragment.app.Fragment

internal class FragmentContentTransaction(
    private val owner: BaseBottomSheetDialogFragment,
    private val fragment: Fragment,
    private val addToBackStack: Boolean,
    private val tag: String
) : (Fragment) -> Unit {
    override fun invoke(resumed: Fragment) {
        // Registered before the transaction so it is in place once the new fragment resumes.
        fragment.doWhenResumed(ChildScrollViewAttacher(owner))
        resumed.childFragmentManager.beginTransaction().apply {
            if (addToBackStack) {
                // Recording the entry under tag lets a back press return to the previous content
                // and fires the owner's back stack listener.
                replace((owner.baseViewBinding.second as FrameLayout).id, fragment, tag)
                addToBackStack(tag)
            } else {
                replace((owner.baseViewBinding.second as FrameLayout).id, fragment, tag)
            }
        }.commit()
    }
}
