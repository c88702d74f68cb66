/*
 * A full-screen dialog fragment that hosts child fragments in a frame container and acts as its
 * own back-press dispatcher owner. Subclasses can supply a base view through createContentView,
 * and setFragmentContent layers child fragments onto the same container, optionally on a back
 * stack. The back dispatcher pops that stack first and cancels the dialog only when the stack is
 * empty and the fragment is cancelable. A MessageCallback is registered in onViewCreated and
 * released on dismiss and onDestroy, so dispatched messages reach this fragment only while it is
 * alive. onResume sizes the window to the full screen and paints it with the theme's colorSurface.
 */
package ai.moises.ui.basefullscreenfragment

import ai.moises.R
import ai.moises.ui.MainActivity
import ai.moises.utils.NavAnimation
import ai.moises.utils.messagedispatcher.MessageDispatcher
import ai.moises.extension.doWhenResumed
import ai.moises.extension.childFragmentManagerOrNull
import ai.moises.extension.resolveThemeAttr
import ai.moises.databinding.BaseFullScreenFragmentBinding
import ai.moises.ui.loading.LoadingDialogFragment
import androidx.core.content.res.ResourcesCompat
import viewutil.ViewFinder
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

open class BaseFullScreenFragment : DialogFragment(), OnBackPressedDispatcherOwner {

  lateinit var baseViewBinding: BaseFullScreenFragmentBinding

  /**
   * The fallback callback does nothing when there is no child fragment manager.
   */
  private val _onBackPressedDispatcher = lazy {
    OnBackPressedDispatcher {
      childFragmentManagerOrNull?.let { fragmentManager ->
        if (fragmentManager.backStackEntryCount > 0) {
          // A back press undoes one setFragmentContent call that used addToBackStack before it
          // closes anything.
          fragmentManager.popBackStack()
        } else if (isCancelable) {
          dialog?.cancel()
        }
      }
    }
  }

  /**
   * Lazy so the same instance is registered and later released.
   */
  private val messageCallback = lazy {
    MessageCallback(this)
  }

  override val onBackPressedDispatcher: OnBackPressedDispatcher
    get() = _onBackPressedDispatcher.value

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate because a style set after the dialog has been created has no effect.
    setStyle(
      DialogFragment.STYLE_NORMAL,
      2132083105
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Passes this fragment and the style's theme to the custom dialog.
    return FullScreenBackDialog(this, requireContext(), theme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Binds the base layout by hand; a missing child view is reported by its resource name.
    val view = inflater.inflate(2131558487, container, false)
    var missingId = 2131362080
    val contentContainer = ViewFinder.findChildViewById(2131362080, view) as FrameLayout?
    if (contentContainer != null) {
      missingId = 2131362949
      // This view is only checked for presence; it is not stored in the binding.
      if (ViewFinder.findChildViewById<View>(2131362949, view) != null) {
        baseViewBinding = BaseFullScreenFragmentBinding(view as ConstraintLayout, contentContainer)
        // createContentView returns null by default, in which case nothing is added. Index 0
        // places the view beneath any fragment views added to the FrameLayout later, which draw on
        // top.
        createContentView(inflater, container)?.let { root ->
          (baseViewBinding.container as FrameLayout).addView(root, 0)
        }
        return baseViewBinding.root
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun dismiss() {
    // Released here as well as in onDestroy, so an explicit dismiss stops messages before
    // teardown.
    messageCallback.value.release()
    super.dismiss()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Marked inactive before release; this also covers a fragment destroyed without dismiss being
    // called.
    messageCallback.value.isActive = false
    messageCallback.value.release()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so a color set earlier through setBackgroundColorRes is replaced by
    // colorSurface each time.
    dialog?.window?.run {
      setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
      // Without this flag the window ignores the navigationBarColor set in setContainerColor.
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

      setContainerColor(
        requireContext().resolveThemeAttr(R.attr.colorSurface)
      )

    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Stops the dialog's own back key and outside touches from cancelling it.
    dialog?.setCancelable(false)
    MessageDispatcher.register(
      messageCallback.value
    )
  }

  /**
   * Hook for subclasses; the result goes at the bottom of the container.
   */
  open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? = null

  fun removeLoading() {
    this.doWhenResumed {
      childFragmentManagerOrNull?.run {
        val currentLoading = findFragmentByTag(LOADING_TAG)
        // The type check keeps an unrelated fragment that happens to share the tag from being
        // dismissed.
        if (currentLoading is LoadingDialogFragment) {
          currentLoading.dismiss()
        }
      }
    }
  }

  fun setBackgroundColorRes(@ColorRes colorRes: Int) {
    setContainerColor(ResourcesCompat.getColor(resources, colorRes, null))
  }

  /**
   * With addToBackStack the new fragment is added over the current one and recorded under its tag,
   * so the back dispatcher can pop it. Without it, replace removes the current fragment and
   * nothing is recorded.
   */
  fun setFragmentContent(
    fragment: Fragment,
    tag: String,
    addToBackStack: Boolean = false,
    navAnimation: NavAnimation? = null,
  ) {
    this.doWhenResumed {
      childFragmentManager.commit {
        navAnimation?.apply {
          // Set before add or replace, since custom animations apply only to operations that
          // follow them in the transaction.
          setCustomAnimations(enter, exit,  popEnter, popExit)
        }

        if (addToBackStack) {
          add((baseViewBinding.container as FrameLayout).id, fragment, tag)
          addToBackStack(tag)
        } else {
          replace((baseViewBinding.container as FrameLayout).id, fragment, tag)
        }
      }
    }
  }

  /**
   * Safe to call before the view exists: the window is skipped while there is no dialog and the
   * root only once the binding is initialized.
   */
  fun setContainerColor(@ColorInt color: Int) {
    dialog?.window?.run {
      setBackgroundDrawable(ColorDrawable(color))
      navigationBarColor = color
    }
    if (::baseViewBinding.isInitialized) {
      baseViewBinding.root.setBackgroundColor(color)
    }
  }

  fun showLoading() {
    this.doWhenResumed {
      childFragmentManagerOrNull?.run {
        // The tag lookup keeps repeated calls from stacking several loading dialogs.
        if (findFragmentByTag(LOADING_TAG) == null) {
          LoadingDialogFragment().show(this, LOADING_TAG)
        }
      }
    }
  }

  /**
   * Does nothing unless the host activity is MainActivity. The dialog's decor view is passed so
   * the message is placed over this window rather than the activity underneath.
   */
  fun showMessage(text: String) {
    (activity as? MainActivity)?.showMessage(
      text = text,
      view = dialog?.window?.decorView
    )
  }

  companion object {
    private const val LOADING_TAG = "ai.moises.ui.loading.LoadingDialogFragment"
  }

}
