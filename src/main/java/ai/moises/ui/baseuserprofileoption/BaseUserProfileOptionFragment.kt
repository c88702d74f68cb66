/*
 * Hosts a titled screen with a Done button and a frame into which a child fragment is placed.
 * onCreateView inflates the layout and fills viewBinding, which onViewCreated and
 * setContentFragment then read, so both need the view to have been created first. onViewCreated
 * registers the back-press callback, sets the title from the constructor's resource and widens the
 * title's margins to match the button. onDestroyView removes that callback again. Subclasses
 * supply the title through the constructor and the content through setContentFragment.
 */
package ai.moises.ui.baseuserprofileoption

import ai.moises.databinding.FragmentBaseUserProfileOptionBinding
import ai.moises.extension.doWhenResumed
import ai.moises.extension.updateMargin
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.AvoidWindowInsetsLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.ui.fragments.BackPressedCallback
import app.ui.clicks.DispatchingClickListener
import app.ui.skeleton.LayoutChangeHandler
import viewutil.ViewBindings

abstract class BaseUserProfileOptionFragment(@StringRes private val titleRes: Int) : Fragment() {

    /**
     * Set only by onCreateView; because it is lateinit, reading it before then throws.
     */
    internal lateinit var viewBinding: FragmentBaseUserProfileOptionBinding

    private val backPressedCallback = BackPressedCallback(this, 2)

    /**
     * Does nothing by default; it is open so subclasses can supply their own action.
     */
    internal open val onDoneCallback = fun() = Unit

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558488, container, false)
        // Binds the layout's required views, failing on the first one that is missing
        var missingViewId = 2131361985
        // missingViewId is moved to each ID just before that ID is looked up, so the exception
        // below names the first view that was not found.
        val buttonDone = ViewBindings.findChildViewById<ScalaUITextView>(2131361985, view)
        if (buttonDone != null) {
            missingViewId = 2131362080
            val contentContainer = ViewBindings.findChildViewById<FrameLayout>(2131362080, view)
            if (contentContainer != null) {
                missingViewId = 2131362391
                // This view must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(2131362391, view) != null) {
                    missingViewId = 2131363100
                    val title = ViewBindings.findChildViewById<ScalaUITextView>(2131363100, view)
                    if (title != null) {
                        // The cast throws ClassCastException if the layout's root is not an
                        // AvoidWindowInsetsLayout.
                        val root = view as AvoidWindowInsetsLayout
                        viewBinding = FragmentBaseUserProfileOptionBinding(root, buttonDone, contentContainer, title)
                        return root
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the addCallback made in onViewCreated, so the registration lasts only as long as
        // this view.
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
        val containerView = this.view
        if (containerView != null) {
            // Measured widths are only valid after a completed layout with nothing pending;
            // otherwise the work is handed to a layout change listener.
            if (containerView.isLaidOut && !containerView.isLayoutRequested) {
                // Reserve the done button's width on both sides so the title stays centered
                val buttonDone = viewBinding.buttonDone as ScalaUITextView
                // Example: a width of 120 plus margins of 16 and 16 gives 152 on each side of the
                // title, matching the space the button takes on its side.
                val sizesWidthsToKeepCentralized =
                    buttonDone.measuredWidth + buttonDone.marginStart + buttonDone.marginEnd
                (viewBinding.title as ScalaUITextView).updateMargin(
                    start = sizesWidthsToKeepCentralized,
                    end = sizesWidthsToKeepCentralized
                )
            } else {
                containerView.addOnLayoutChangeListener(LayoutChangeHandler(this, 3))
            }
        }
        (viewBinding.title as ScalaUITextView).setText(titleRes)
        (viewBinding.buttonDone as ScalaUITextView).apply {
            setOnClickListener(
                DispatchingClickListener(3, this, this@BaseUserProfileOptionFragment)
            )
            val pointer = PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_HAND)
            pointerIcon = pointer
        }
    }

    fun setContentFragment(fragment: Fragment, tag: String) {
        // The add waits until the fragment is resumed, and it uses the container's id from
        // viewBinding, so the view must exist by then.
        doWhenResumed {
            // The tag check keeps the same content from being added twice when this is called
            // again with the same tag.
            if (this.childFragmentManager.findFragmentByTag(tag) != null) return@doWhenResumed
            this.childFragmentManager.commit {
                add((viewBinding.container as FrameLayout).id, fragment, tag)
            }
        }
    }
}
