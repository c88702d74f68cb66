package ai.moises.ui.mixexport

import ai.moises.audiomixer.MixRequests
import ai.moises.data.model.ExportRequest
import ai.moises.data.model.LocalTrack
import ai.moises.domain.model.PlayableTask
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.extension.excludeFromAccessibility
import ai.moises.extension.setupFocusAccessibility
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
import com.google.crypto.tink.internal.s_2
import dagger.hilt.android.AndroidEntryPoint
import viewutil.ViewFinder

@AndroidEntryPoint
class MixExportFragment : Fragment() {
    private val viewModel: MixExportViewModel by viewModels()

    private lateinit var viewBinding: s_2

    companion object {
        @JvmStatic
        fun sendExportRequest(fragment: MixExportFragment, exportChip: ExportActionType) {
            val exportRequest = ExportRequest(
                playableTask = fragment.viewModel.playableTask,
                mixRequests = MixRequests(
                    fragment.viewModel.individualMixRequests ?: emptyList(),
                    fragment.viewModel.mixedMixRequests ?: emptyList()
                ),
                exportActionType = exportChip
            )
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
        val view = inflater.inflate(2131558519, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingViewId = 2131361934
        // Views are looked up one after another. The first missing view stops the chain, and its
        // id is the one reported.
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
                            val root = view as ConstraintLayout
                            viewBinding = s_2(
                                root,
                                closeButton,
                                exportOptionsContainer,
                                exportSaveToDeviceButton,
                                exportShareButton,
                                fragmentMixExportTitle,
                                4
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It reports the resource name of that id
        // instead of the raw number.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If "ARG_TASK" is missing or is not a PlayableTask, none of the view model setup below
        // runs. The buttons then send whatever task and mix requests the view model already holds.
        val task = this.arguments?.getParcelable<Parcelable>("ARG_TASK") as? PlayableTask
        task?.let {
            viewModel.playableTask = it
            viewModel.mixerOperator.getMixerEngine().trackList.filterIsInstance<LocalTrack>()
            // Both the individual and mixed requests are prepared, because each export request
            // includes both lists.
            viewModel.setupIndividualAudioMixRequest(it)
            viewModel.setupMixedAudioMixRequest(it)
        }

        (viewBinding.e as SettingNavigationItemView).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clicks go through debounceClick before the request is posted, so only
                    // debounced taps reach the parent.
                    v?.debounceClick {
                        sendExportRequest(
                            this@MixExportFragment,
                            ExportActionType.SAVE_TO_DEVICE
                        )
                    }
                }
            })
        }

        (viewBinding.f as SettingNavigationItemView).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    v?.debounceClick {
                        sendExportRequest(
                            this@MixExportFragment,
                            ExportActionType.SHARE
                        )
                    }
                }
            })
        }

        with(viewBinding.c as AppCompatImageButton) {
            // The close button is shown only when the parent manager has a back stack entry for
            // navigateToBack to return to.
            visibility =
                if (parentFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
            setOnClickListener { navigateToBack() }
        }

        with(viewBinding) {
            (d as LinearLayoutCompat).excludeFromAccessibility()
            (g_2 as ScalaUITextView).setupFocusAccessibility(e as SettingNavigationItemView)

            // Each delegate is told by index which item it serves: 0 for save to device, 1 for
            // share. The two calls must keep those indices paired with e and f.
            ViewCompat.setAccessibilityDelegate(
                e as SettingNavigationItemView,
                MixExportAccessibilityDelegate(
                    this,
                    this@MixExportFragment,
                    0
                )
            )

            ViewCompat.setAccessibilityDelegate(
                f as SettingNavigationItemView,
                MixExportAccessibilityDelegate(
                    this,
                    this@MixExportFragment,
                    1
                )
            )
        }
    }
}
