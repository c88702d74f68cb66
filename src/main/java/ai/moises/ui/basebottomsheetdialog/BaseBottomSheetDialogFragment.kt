/*
 * Hosts replaceable child fragment content inside a bottom sheet dialog and keeps sheet dragging
 * from fighting with scrolling content. onCreateView inflates the sheet layout and stores its root
 * and content frame in baseViewBinding. setFragmentContent defers a FragmentContentTransaction,
 * which replaces the content frame and then attaches a touch listener to the new content's scroll
 * view. That listener sets nestedScrolled, and updateDraggable combines it with draggable on the
 * live behavior. onCreateDialog adds a state callback that snaps the sheet back open or dismisses
 * it, and back stack changes animate the dialog layout.
 */
package ai.moises.ui.basebottomsheetdialog

import ai.moises.data.dao.MultiTypeHolder
import ai.moises.extension.ViewAttachListener
import ai.moises.extension.doWhenResumed
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.common.DefaultBottomSheetLayout
import ai.moises.utils.NavAnimation

import android.animation.LayoutTransition
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.dialog.SheetDialogFragment

open class BaseBottomSheetDialogFragment : SheetDialogFragment() {
    /**
     * Assigned in onCreateView. first is the root layout and second is the content frame, whose id
     * FragmentContentTransaction uses as the replace container. Reading it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var baseViewBinding: MultiTypeHolder
    /**
     * Set by BottomSheetTouchListener while the content's scroll view can still scroll up. While
     * true, updateDraggable turns dragging off.
     */
    var nestedScrolled = false
    /**
     * Caller's switch for dragging. It only takes effect when combined with nestedScrolled in
     * updateDraggable.
     */
    var draggable = true
    /** When true, updateDraggable also opens the sheet fully expanded. */
    var expanded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558485, container, false)
        val contentContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131362088)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362088)
            )
        baseViewBinding = MultiTypeHolder(9, view as DefaultBottomSheetLayout, contentContainer)
        // Animates size changes of the content frame as fragments swap. Disabling parent-hierarchy
        // animation keeps the animation on this frame rather than on its ancestors.
        contentContainer.layoutTransition = LayoutTransition().apply {
            setInterpolator(LayoutTransition.CHANGING, AccelerateDecelerateInterpolator())
            setAnimateParentHierarchy(false)
        }
        return baseViewBinding.first as DefaultBottomSheetLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each child back stack change starts an AutoTransition on the dialog's view group. If
        // there is no child fragment manager, no listener is added.
        getChildFragmentManagerOrNull()?.addOnBackStackChangedListener(
            BottomSheetDelayedAction(
                this,
                0
            )
        )
    }

    /**
     * The cast requires the parent dialog to be a BottomSheetDialog, and a ClassCastException is
     * thrown otherwise.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior?.let { behavior ->
            behavior.addBottomSheetCallback(BottomSheetStateCallback(behavior, this))
        }
        return dialog
    }

    fun setFragmentContent(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean,
        animation: NavAnimation?
    ) {
        // The replacement does not run now. doWhenResumed receives the transaction, whose invoke
        // commits on the childFragmentManager of the Fragment it is given.
        doWhenResumed(FragmentContentTransaction(this, fragment, addToBackStack, tag))
    }

    /**
     * Does nothing unless the dialog is a showing BottomSheetDialog. For example, draggable=true
     * with nestedScrolled=true gives isDraggable=false. When expanded is true, every call also
     * forces STATE_EXPANDED.
     */
    fun updateDraggable() {
        (((dialog as? BottomSheetDialog)?.takeIf { it.isShowing })?.behavior)?.let { behavior ->
            behavior.isDraggable = draggable && !nestedScrolled
            if (expanded) behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object {
        // Blocks sheet dragging while the given scroll view can still scroll up.
        @JvmStatic
        fun setScrollTouchListener(owner: BaseBottomSheetDialogFragment, view: View) {
            view.setOnTouchListener(
                BottomSheetTouchListener(
                    owner,
                    0
                )
            )
            // An unattached view resets nestedScrolled and reapplies draggability at once. An
            // attached view instead gets a kind-3 attach-state listener.
            if (!view.isAttachedToWindow) {
                owner.nestedScrolled = false
                owner.updateDraggable()
            } else {
                view.addOnAttachStateChangeListener(ViewAttachListener(3, view, owner))
            }
        }
    }
}
