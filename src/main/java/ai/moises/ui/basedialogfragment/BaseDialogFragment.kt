/*
 * A dialog fragment with a close button above a frame container that hosts one child fragment at a
 * time. onCreateView builds the binding that every other method reads through viewBinding, so none
 * of them may run before it. onViewCreated sets a debounced click listener on the close button.
 * The public setters wrap their view and fragment work in doWhenResumed, and
 * setCloseButtonVisibility chains into updateMarginTop so the container's top gap follows whether
 * the button is shown.
 */
package ai.moises.ui.basedialogfragment

import ai.moises.R
import ai.moises.data.dao.BaseDialogBinding
import ai.moises.extension.doWhenResumed
import ai.moises.extension.updateMargin
import ai.moises.ui.common.ThemedDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.ui.click.DebouncedClickListener
import viewutil.ViewFinder

open class BaseDialogFragment : ThemedDialogFragment() {

  lateinit var viewBinding: BaseDialogBinding

  var closeButtonListener: BaseDialogListener? = null

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Binds the dialog layout by hand; a missing child view is reported by its resource name.
    val view = inflater.inflate(2131558486, container, false)
    // Tracks which lookup is in progress, so the error below names the first view that was not
    // found.
    var missingId = 2131362036
    val closeButton = ViewFinder.findChildViewById(2131362036, view) as AppCompatImageView?
    if (closeButton != null) {
      // The close button was found, so a failure from here on is reported against the container's
      // id.
      missingId = 2131362080
      val contentContainer = ViewFinder.findChildViewById(2131362080, view) as FrameLayout?
      if (contentContainer != null) {
        viewBinding = BaseDialogBinding(view as LinearLayout, 5, closeButton, contentContainer)
        return viewBinding.root as LinearLayout
      }
    }
    // Reached only when one of the two lookups returned null, and always ends in the throw.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val closeButton = viewBinding.closeButton as AppCompatImageView
    // A DebouncedClickListener instance is set in place of a plain lambda.
    closeButton.setOnClickListener(
      DebouncedClickListener(7, closeButton, this)
    )
  }

  /**
   * Showing the button picks the regular top margin; hiding it picks the no-button margin, e.g.
   * false selects close_button_container_no_button_top_margin.
   */
  fun setCloseButtonVisibility(
    isVisible: Boolean,
  ) {
    this.doWhenResumed {
      (viewBinding.closeButton as AppCompatImageView).isVisible = isVisible
      val containerTopMarginRes = if (isVisible) {
        R.dimen.close_button_container_top_margin
      } else {
        R.dimen.close_button_container_no_button_top_margin
      }
      // updateMarginTop wraps its own work in doWhenResumed, so this call sits inside a second
      // doWhenResumed.
      updateMarginTop(containerTopMarginRes)
    }
  }

  /**
   * Uses replace with no back stack entry, so each call swaps out whatever fragment the container
   * held.
   */
  fun setFragmentContent(fragment: Fragment, tag: String) {
    this.doWhenResumed {
      childFragmentManager.commit {
        replace(
          (viewBinding.container as FrameLayout).id,
          fragment,
          tag
        )
      }
    }
  }

  /**
   * Takes a dimension resource, not pixels, and converts it with getDimensionPixelSize when the
   * block runs; only the top margin is passed to updateMargin.
   */
  fun updateMarginTop(@DimenRes top: Int) {
    this.doWhenResumed {
      (viewBinding.container as FrameLayout).updateMargin(
        top = resources.getDimensionPixelSize(top)
      )
    }
  }
}
