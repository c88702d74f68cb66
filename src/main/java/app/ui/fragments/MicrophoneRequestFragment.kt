/*
 * Shows a screen with a title, a close button and a settings button. It binds these views by ID
 * and throws at once, naming the resource, when any is missing. It owns a back-press callback that
 * its lifecycle overrides pass to e() and register with the activity's back-pressed dispatcher.
 * Once the view exists, the title gets an accessibility focus event and each button gets a
 * RequestClickListener.
 */
package app.ui.fragments

import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.extension.setHapticOnTouch
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.AvoidWindowInsetsLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.EditSongSectionsBinding
import viewutil.ViewFinder

class MicrophoneRequestFragment : BaseBindingFragment() {
    /**
     * Built with the fragment itself, so the Fragment constructor is used and the callback starts
     * enabled.
     */
    val backPressedCallback =
        BackPressedCallback(this, 0)
    lateinit var binding: EditSongSectionsBinding

    @Override
    override fun N() {
        super.N()
        backPressedCallback.e()
    }

    @Override
    override fun O() {
        super.O()
        // The callback is registered only when m() returns non-null.
        val activity = m()
        if (activity != null) {
            val onBackPressedDispatcher = activity.onBackPressedDispatcher
            onBackPressedDispatcher?.a(backPressedCallback)
        }
    }

    @Override
    override fun i0() {
        super.i0()
        getFragmentManagerOrNull()?.T()
    }

    // Inflates the layout and binds its required child views.
    @Override
    override fun createView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        val view = inflater.inflate(2131558543, group, false)
        // missingId always holds the ID being checked next, so the exception names the first view
        // not found. For example, if the close button exists but the settings button does not,
        // missingId still holds the settings button's ID when the checks stop.
        var missingId = 2131362039
        val closeButton = ViewFinder.findChildView(2131362039, view) as AppCompatImageButton?
        if (closeButton != null) {
            missingId = 2131362376
            val settingsButton = ViewFinder.findChildView(2131362376, view) as ScalaUIButton?
            if (settingsButton != null) {
                missingId = 2131362398
                // This view is only checked for presence and is not kept in the binding.
                if (ViewFinder.findChildView(2131362398, view) as ConstraintLayout? != null) {
                    missingId = 2131363107
                    val title = ViewFinder.findChildView(2131363107, view) as ScalaUITextView?
                    if (title != null) {
                        // The root must be an AvoidWindowInsetsLayout; any other root type throws
                        // ClassCastException here.
                        val layout = view as AvoidWindowInsetsLayout
                        binding = EditSongSectionsBinding(layout, closeButton, settingsButton, title, 7)
                        return layout
                    }
                }
            }
        }
        // getResourceName returns the package, type and entry name of the ID, which makes the
        // message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @Override
    override fun onViewCreated(
        view: View,
        outStates: Bundle?
    ) {
        super.onViewCreated(view, outStates)
        // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
        (binding.title as ScalaUITextView).sendAccessibilityEvent(8)
        val closeButton: View = binding.closeMicrophoneRequestButton as AppCompatImageButton
        // The two listeners differ only in their last argument: 0 for the close button and 1 for
        // the settings button.
        closeButton.setOnClickListener(RequestClickListener(closeButton, this, 0))
        val settingsButton = binding.goToSettingsButton as ScalaUIButton
        // Only the settings button gets haptic feedback on touch.
        settingsButton.setHapticOnTouch()
        val settingsButtonView: View = binding.goToSettingsButton as ScalaUIButton
        settingsButtonView.setOnClickListener(RequestClickListener(settingsButtonView, this, 1))
    }
}
