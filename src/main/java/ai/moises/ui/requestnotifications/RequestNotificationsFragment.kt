/*
 * Shows a screen that asks the user to turn on notifications and sends them to the system
 * notification settings for this app. The binding is lateinit and is set only in
 * createContentView, which must run before onViewCreated uses it. onViewCreated copies an optional
 * communication-preferences type from the arguments into the view model. It then wires the close
 * and settings buttons to a shared click listener, told apart by its last argument. A back
 * callback is added to the activity dispatcher on resume and removed on pause, so back dismisses
 * the screen only while it is in front.
 */
package ai.moises.ui.requestnotifications

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.extension.setHapticOnTouch
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.AvoidWindowInsetsLayout
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.util.ExportProgressBinding
import viewutil.ViewFinder

@AndroidEntryPoint
class RequestNotificationsFragment : RequestNotificationsFragmentBase() {

    /**
     * Assigned only after every required child view is found; reading it earlier throws.
     */
    private lateinit var binding: ExportProgressBinding
    /**
     * Scoped to this fragment, so selectedType outlives configuration changes.
     */
    val viewModel: RequestNotificationsViewModel by viewModels()
    /**
     * Enabled from creation. Back closes the screen, like the close button.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    /**
     * Removing on pause and adding again on resume keeps a single registration while the fragment
     * is in front.
     */
    override fun onPause() = super.onPause().also {
        onBackPressedCallback.remove()
    }
    override fun onResume() = super.onResume().also {
        activity?.onBackPressedDispatcher?.addCallback(onBackPressedCallback)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or one of another type, casts to null and leaves selectedType as it
        // was.
        val type = arguments?.getSerializable(ARG_COMM_PREF_TYPE) as? CommunicationPreferences.Type
        if (type != null) viewModel.selectedType = type

        (binding.titleTextView as ScalaUITextView).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

        (binding.closeNotificationButton as AppCompatImageButton).setOnClickListener(RequestNotificationsClickListener(view, this, 0))

        (binding.goToSettingsButton as ScalaUIButton).setHapticOnTouch()
        (binding.goToSettingsButton as ScalaUIButton).setOnClickListener {
            // The extra names this app's own package, so settings opens on its notification page.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            )
            // Push for the selected type is turned on when the app comes back, and the screen closes.
            RequestNotificationsClickListener(it, this, 1).onClick(it)
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Inflated without attaching; parent only supplies layout parameters.
        val view = inflater.inflate(2131558544, parent, false)
        // Bind the required child views; the first missing one is reported by its resource name
        var id = 2131362041
        val closeNotificationButton = ViewFinder.findChildViewById(id, view) as AppCompatImageButton?
        if (closeNotificationButton != null) {
            // id always holds the view being looked up, so a failed lookup leaves its id in place
            // for the final exception; if the settings button is absent, id is still this value.
            id = 2131362376
            val goToSettingsButton = ViewFinder.findChildViewById(id, view) as ScalaUIButton?
            if (goToSettingsButton != null) {
                id = 2131362398
                // This child is only checked for presence and is not kept in the binding.
                if (ViewFinder.findChildViewById(id, view) as ConstraintLayout? != null) {
                    id = 2131363108
                    val titleTextView = ViewFinder.findChildViewById(id, view) as ScalaUITextView?
                    if (titleTextView != null) {
                        // Assumes the inflated root is an AvoidWindowInsetsLayout; any other root
                        // makes this cast throw.
                        val root = view as AvoidWindowInsetsLayout
                        binding = ExportProgressBinding(root, closeNotificationButton, goToSettingsButton, titleTextView, 7)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returns null, because the success path returns early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private companion object {
        /**
         * Argument key read in onViewCreated for the preference type.
         */
        const val ARG_COMM_PREF_TYPE = "arg_comm_pref_type"
    }
}
