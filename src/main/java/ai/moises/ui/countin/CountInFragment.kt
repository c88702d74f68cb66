/*
 * Shows a count-in as a dialog fragment with a blurred backdrop. Each state the ViewModel emits
 * drives the count-in view, and its entry animations start on the first state only. The stop
 * button and the static stopCountIn helper cancel the ViewModel's coroutines, stop the operator
 * and dismiss the dialog. The back-press callback is attached only while the fragment is resumed.
 */
package ai.moises.ui.countin

import ai.moises.extension.addBackCallback
import ai.moises.extension.doWhenResumed
import ai.moises.extension.fadeIn
import ai.moises.extension.resolveThemeAttr
import ai.moises.extension.setHapticOnTouch
import ai.moises.player.countin.CountInOperatorImpl
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.countin.CountInAttachListener
import ai.moises.ui.common.countin.CountInStepsView
import ai.moises.ui.common.countin.CountInView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.fragments.BackPressedCallback
import ai.moises.databinding.FragmentCountInBinding
import eightbitlab.com.blurview.BlurView
import kotlinx.coroutines.cancelChildren
import viewutil.ViewFinder

class CountInFragment : CountInHiltFragment() {

    lateinit var viewBinding: FragmentCountInBinding
    val viewModel: CountInViewModel by viewModels()
    val lifecycleObserver = BackPressedCallback(this, 3)

    companion object {
        // Order matters: cancelling the viewModelScope children ends the beatCount collection
        // before the operator stops. The cast throws if the ViewModel was given a CountInListener
        // that is not a CountInOperatorImpl.
        @JvmStatic
        fun stopCountIn(fragment: CountInFragment) {
            val viewModel = fragment.viewModel
            // Cancel the running count-in coroutines before stopping the operator
            viewModel.viewModelScope.coroutineContext.cancelChildren()
            (viewModel.countInOperator as CountInOperatorImpl).stopCountIn()
            fragment.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558491, container, false)
        // Tracks the ID of the view currently being looked up, so the exception below names the
        // first required view that was not found.
        var id = 2131361965
        val blurView = ViewFinder.findChildViewById(2131361965, view) as BlurView?
        if (blurView != null) {
            id = 2131362102
            val countInView = ViewFinder.findChildViewById(2131362102, view) as CountInView?
            if (countInView != null) {
                id = 2131362943
                val stopCountInButton = ViewFinder.findChildViewById(2131362943, view) as ScalaUITextView?
                if (stopCountInButton != null) {
                    // The binding is created only when all three required views exist; otherwise
                    // control falls through to the throw.
                    viewBinding = FragmentCountInBinding(view as FrameLayout, blurView, countInView, stopCountInButton)
                    // Sets the dialog window's animation style before the view is returned; this
                    // does nothing when there is no dialog or window.
                    dialog?.window?.attributes?.windowAnimations = 2132083045
                    return viewBinding.root
                }
            }
        }
        // Turns the numeric ID into its resource name so the error message can name the missing
        // view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets up the blur only when the dialog's decor view exists and is a ViewGroup; otherwise
        // the blur view is left unconfigured.
        dialog?.window?.decorView?.let { view ->
            (view as? ViewGroup)?.let { decorView ->
                val blurController = (viewBinding.blurView as BlurView).setupWith(decorView)
                // Clears each blurred frame with the decor view's own background before applying a
                // 12-pixel radius and the theme overlay colour.
                blurController.setFrameClearDrawable(decorView.background)
                blurController.setBlurRadius(12.0f)
                val overlayColor = decorView.context.resolveThemeAttr(2130968903)
                blurController.setOverlayColor(overlayColor)
            }
        }
        (viewBinding.stopCountInButton as ScalaUITextView).apply {
            setHapticOnTouch()
            setOnClickListener {
                stopCountIn(this@CountInFragment)
            }
        }
        // Observes with the view lifecycle, and doWhenResumed holds each update until the fragment
        // is resumed.
        viewModel.countInStateFlow.observe(viewLifecycleOwner) {
            doWhenResumed {
                val countInView = viewBinding.countInView as CountInView
                countInView.size = it.size
                countInView.currentValue = it.currentValue
                // Start the count-in animations only once
                if (!countInView.isStarted) {
                    countInView.isStarted = true
                    val attached = countInView.isAttachedToWindow
                    val countInBinding = countInView.binding
                    // Fades the value text in right away if the view is attached; otherwise an
                    // attach-state listener is added for it.
                    if (attached) {
                        val valueText = countInBinding.valueText
                        valueText.fadeIn()
                    } else {
                        countInView.addOnAttachStateChangeListener(CountInAttachListener(countInView, countInView, 1))
                    }
                    if (countInView.isAttachedToWindow) {
                        val animation = AnimationUtils.loadAnimation(countInView.context, 2130772029)
                        val stepsView = countInBinding.countInStep as CountInStepsView
                        stepsView.alpha = 1.0f
                        stepsView.rebuildArcs()
                        // Steps are zero-based while currentValue is not, so currentValue 1
                        // selects step 0; with a single step nothing is selected.
                        if (stepsView.size > 1) {
                            stepsView.setCurrentStep(countInView.currentValue - 1)
                        }
                        stepsView.startAnimation(animation)
                    } else {
                        countInView.addOnAttachStateChangeListener(CountInAttachListener(countInView, countInView, 0))
                    }
                }
            }
        }
    }

    /**
     * Removing the callback here and adding it in onResume keeps back-press handling active only
     * while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        lifecycleObserver.remove()
    }

    override fun onResume() {
        super.onResume()
        addBackCallback(lifecycleObserver)
    }
}
