/*
 * Shows the mix export choices, save to device and share, and turns a tap into an ExportRequest
 * posted to the parent fragment manager under "MIX_EXPORT_SHARE_RESULT". onCreateView inflates the
 * layout and builds the binding by hand, throwing if a required view is absent. onViewCreated then
 * reads the task from the arguments, has the view model prepare the individual and mixed mix
 * requests, and wires the buttons. sendExportRequest reads those view model fields, so that setup
 * has to run before any click. Clicks are throttled through a timestamp kept in PermissionHelper.
 */
package ai.moises.ui.mixexport

import ai.moises.audiomixer.MixRequests
import ai.moises.data.model.ExportRequest
import ai.moises.data.model.LocalTrack
import ai.moises.domain.model.PlayableTask
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.extension.excludeFromAccessibility
import ai.moises.extension.setupFocusAccessibility
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.utils.PermissionHelper
import android.os.SystemClock
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.SettingNavigationItemView
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ai.moises.databinding.FragmentMixExportBinding
import dagger.hilt.android.AndroidEntryPoint
import viewutil.ViewFinder

@AndroidEntryPoint
class MixExportFragment : ai.moises.ui.PlainHiltFragment() {
    private val viewModel: MixExportViewModel by viewModels()

    private lateinit var viewBinding: FragmentMixExportBinding

    companion object {
        @JvmStatic
        fun sendExportRequest(fragment: MixExportFragment, exportChip: ExportActionType) {
            val exportRequest = ExportRequest(
                playableTask = fragment.viewModel.playableTask,
                audioMixRequests = MixRequests(
                    fragment.viewModel.individualMixRequests ?: emptyList(),
                    fragment.viewModel.mixedMixRequests ?: emptyList()
                ),
                actionType = exportChip
            )
            // The result is set on parentFragmentManager, so it reaches whatever listener the host
            // registered for this key. The bundle key must match the one the result handler reads.
            fragment.parentFragmentManager.setFragmentResult(
                "MIX_EXPORT_SHARE_RESULT",
                bundleOf("EXPORT_REQUEST_OBJECT" to exportRequest)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container; the returned root is
        // attached by the fragment manager.
        val view = inflater.inflate(2131558519, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingViewId = 2131361934
        // Each lookup runs only if the previous one succeeded, and missingViewId is advanced
        // before each one. On failure it therefore holds the id of the first view not found.
        val closeButton = ViewFinder.findChildView(2131361934, view) as AppCompatImageButton?
        if (closeButton != null) {
            missingViewId = 2131362299
            val exportOptionsContainer =
                ViewFinder.findChildView(2131362299, view) as LinearLayoutCompat?
            if (exportOptionsContainer != null) {
                missingViewId = 2131362301
                val exportSaveToDeviceButton =
                    ViewFinder.findChildView(2131362301, view) as SettingNavigationItemView?
                if (exportSaveToDeviceButton != null) {
                    missingViewId = 2131362302
                    val exportShareButton =
                        ViewFinder.findChildView(2131362302, view) as SettingNavigationItemView?
                    if (exportShareButton != null) {
                        missingViewId = 2131362348
                        val fragmentMixExportTitle =
                            ViewFinder.findChildView(2131362348, view) as ScalaUITextView?
                        if (fragmentMixExportTitle != null) {
                            // The root is cast to ConstraintLayout; any other root type throws
                            // ClassCastException here.
                            val root = view as ConstraintLayout
                            viewBinding = FragmentMixExportBinding(
                                root,
                                closeButton,
                                exportOptionsContainer,
                                exportSaveToDeviceButton,
                                exportShareButton,
                                fragmentMixExportTitle,
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The id is turned into its resource name so the
        // exception names the missing view.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is absent or not a PlayableTask, the view model is not set up here, and
        // a later click sends whatever it holds, with null request lists turned into empty ones.
        val task = this.arguments?.getParcelable<Parcelable>("ARG_TASK") as? PlayableTask
        task?.let {
            viewModel.playableTask = it
            (viewModel.mixerOperator as MoisesMixerOperator).mixerEngine.getTrackList().filterIsInstance<LocalTrack>()
            // Both request lists come from the same task stored as playableTask, so a later
            // ExportRequest pairs the task with matching mixes.
            viewModel.setupIndividualAudioMixRequest(it)
            viewModel.setupMixedAudioMixRequest(it)
        }

        viewBinding.exportSaveToDeviceButton.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Both buttons go through debounceClick and share one timestamp, so a tap on
                    // share within 500 ms of a tap on save is dropped too.
                    v?.debounceClick {
                        sendExportRequest(
                            this@MixExportFragment,
                            ExportActionType.Save
                        )
                    }
                }
            })
        }

        viewBinding.exportShareButton.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    v?.debounceClick {
                        sendExportRequest(
                            this@MixExportFragment,
                            ExportActionType.Share
                        )
                    }
                }
            })
        }

        with(viewBinding.closeButton) {
            // Shown only when the parent's back stack has an entry to pop; with zero entries the
            // button is hidden.
            visibility =
                if (parentFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
            setOnClickListener { navigateToBack() }
        }

        with(viewBinding) {
            exportOptionsContainer.excludeFromAccessibility()
            fragmentMixExportTitle.setupFocusAccessibility(exportSaveToDeviceButton)

            // Each delegate is told by index which item it serves: 0 for save to device, 1 for
            // share. The two calls must keep those indices paired with their buttons.
            ViewCompat.setAccessibilityDelegate(
                exportSaveToDeviceButton,
                MixExportAccessibilityDelegate(
                    this,
                    this@MixExportFragment,
                    0
                )
            )

            ViewCompat.setAccessibilityDelegate(
                exportShareButton,
                MixExportAccessibilityDelegate(
                    this,
                    this@MixExportFragment,
                    1
                )
            )
        }
    }

    /** Runs action unless a click came within 500 ms before; the time is shared through PermissionHelper. */
    private fun View.debounceClick(action: () -> Unit) {
        // Example: the last click was at 1000 ms and a new one comes at 1400 ms; 400 < 500, so the
        // action is skipped. A click at 1600 ms gives 600 ≥ 500, so it runs.
        val isClickAllowed = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
        // The timestamp is refreshed even for a dropped click. Taps every 300 ms therefore keep
        // being rejected after the first: 1000 runs, 1300 is skipped, and 1600 is skipped because
        // it is measured from 1300.
        PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
        if (isClickAllowed) action()
    }

    private fun navigateToBack() {
        // popBackStack is enqueued and runs asynchronously, so the previous content returns after
        // this call has already returned.
        parentFragmentManager.popBackStack()
    }
}
