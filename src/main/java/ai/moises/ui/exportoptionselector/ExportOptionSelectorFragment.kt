/*
 * Builds the screen where the user chooses what to export: individual tracks, a mixdown, or the
 * original recording. onCreateView binds the layout by hand, checking each required view in turn.
 * onViewCreated sets the title from the ExportRequest in the arguments, applies the view model's
 * ui state to enable or hide options, and attaches click listeners and accessibility delegates. A
 * chosen media type leaves as a fragment result carrying a copy of the request, which the dialog's
 * result handler turns into navigation to the extension selector.
 */
package ai.moises.ui.exportoptionselector

import app.accessibility.AccessibilityDelegateAdapter
import ai.moises.R
import ai.moises.data.model.ExportRequest
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import ai.moises.extension.FunctionWrapper
import ai.moises.extension.excludeFromAccessibility
import ai.moises.extension.setupFocusAccessibility
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.ExportOptionSelectorComponent
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.common.SettingNavigationItemView
import ai.moises.ui.common.paywalldialog.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import ai.moises.databinding.ExportOptionSelectorBinding

class ExportOptionSelectorFragment : HiltFragmentBase(5) {

    /**
     * Assigned only in onCreateView, so it must not be read before the view exists; reading a
     * lateinit before assignment throws.
     */
    lateinit var viewBinding: ExportOptionSelectorBinding

    /**
     * Must be set before viewModel is first read, because the lazy factory below reads it at that
     * moment.
     */
    lateinit var viewModelFactory: ExportOptionSelectorComponent
    /**
     * Created lazily on first access; the request from the arguments is passed to the factory, or
     * null when the fragment was started without one.
     */
    val viewModel: ExportOptionSelectorViewModel by viewModels {
        ViewModelFactory(ViewModelFactory.KIND_EXPORT_OPTION_SELECTOR_VIEW_MODEL, viewModelFactory, arguments?.getParcelable<ExportRequest>("ARG_EXPORT_REQUEST"))
    }

    fun sendMediaTypeResult(exportMediaType: ExportMediaType) {
        // Does nothing when the view model holds no request; otherwise only the media type is
        // replaced. The result key and bundle key match the ones read by
        // ExportOptionSelectorDialogResultHandler.
        viewModel.exportRequest?.copy(exportMediaType = exportMediaType)?.let { request ->
            parentFragmentManager.setFragmentResult(
                "EXPORT_MEDIA_TYPE_SELECTOR_RESULT",
                bundleOf("EXPORT_REQUEST_OBJECT" to request)
            )
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate =
            inflater.inflate(R.layout.export_option_selector, container, false)

        // Id of the view whose lookup is currently checked, reported if it is missing
        var missingViewId = R.id.exportOptionBackButton
        val optionBack =
            inflate.findViewById<AppCompatImageButton>(R.id.exportOptionBackButton)

        // Each successful lookup moves missingViewId to the next id before that view is checked,
        // so the exception names the first missing view: if exportOptionMix is absent, the message
        // reports exportOptionMix and the later views are never looked up.
        if (optionBack != null) {
            missingViewId = R.id.exportOptionIndividual
            val optionIndividual =
                inflate.findViewById<SettingNavigationItemView>(R.id.exportOptionIndividual)

            if (optionIndividual != null) {
                missingViewId = R.id.exportOptionMix
                val optionMix =
                    inflate.findViewById<SettingNavigationItemView>(R.id.exportOptionMix)
                if (optionMix != null) {
                    missingViewId = R.id.exportOptionTitle
                    val optionTitle =
                        inflate.findViewById<ScalaUITextView>(R.id.exportOptionTitle)

                    if (optionTitle != null) {
                        missingViewId = R.id.exportOptionsContainer
                        val optionsContainer =
                            inflate.findViewById<LinearLayout>(R.id.exportOptionsContainer)
                        if (optionsContainer != null) {
                            missingViewId = R.id.exportOriginalRecording
                            val originalRecording =
                                inflate.findViewById<SettingItemView>(R.id.exportOriginalRecording)
                            if (originalRecording != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                val root = inflate as ConstraintLayout
                                val viewBinding = ExportOptionSelectorBinding(
                                    root,
                                    optionBack,
                                    optionIndividual,
                                    optionMix,
                                    optionTitle,
                                    optionsContainer,
                                    originalRecording,
                                    7
                                )
                                this.viewBinding = viewBinding
                                return root
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(missingViewId)
        )
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val exportRequest: ExportRequest? = arguments?.getParcelable<ExportRequest>("ARG_EXPORT_REQUEST")
        // Without a request in the arguments, the layout's own titles stay, but the observer and
        // listeners below are still set up.
        if (exportRequest != null) {
            val actionType = exportRequest.actionType
            (viewBinding.exportOptionIndividual as SettingNavigationItemView)
                .setTitle(getString(R.string.export_option_individual_tracks))
            (viewBinding.exportOptionMix as SettingNavigationItemView)
                .setTitle(getString(R.string.export_option_mixdown))
            // Action types other than Save and Share keep the title from the layout.
            when (actionType) {
                ExportActionType.Save -> (viewBinding.exportOptionTitle as ScalaUITextView).setText(R.string.save_option_title)
                ExportActionType.Share -> (viewBinding.exportOptionTitle as ScalaUITextView).setText(R.string.export_option_title)
                else -> {}
            }
        }

        // A null state is skipped. Otherwise the two item views' enabled flags follow the state,
        // and the original recording item is removed from layout with GONE when it is disabled.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            FunctionWrapper({ value ->
                val uiState = value as ExportOptionSelectorUiState? ?: return@FunctionWrapper
                (viewBinding.exportOptionIndividual as SettingNavigationItemView).isEnabled =
                    uiState.isIndividualEnabled
                (viewBinding.exportOptionMix as SettingNavigationItemView).isEnabled = uiState.isMixedEnabled
                (viewBinding.exportOriginalRecording as SettingItemView).visibility =
                    if (uiState.isExportRecordingEnabled) View.VISIBLE else View.GONE
            }, 5)
        )

        val optionIndividual = viewBinding.exportOptionIndividual as SettingNavigationItemView
        // One listener class serves all four clickable views, told apart by the number passed
        // last.
        optionIndividual.setOnClickListener(ExportOptionClickListener(optionIndividual, this, 1))

        val optionMix = viewBinding.exportOptionMix as SettingNavigationItemView
        optionMix.setOnClickListener(ExportOptionClickListener(optionMix, this, 2))

        val backButton = viewBinding.exportOptionBackButton as AppCompatImageButton
        // 0 and 8 are View.VISIBLE and View.GONE, so back is shown only when the parent back stack
        // is not empty.
        backButton.setVisibility(if (parentFragmentManager.backStackEntryCount > 0) 0 else 8)
        backButton.setOnClickListener(ExportOptionClickListener(backButton, this, 0))

        val binding = viewBinding
        // The container is excluded from accessibility, while the title and the items get their
        // own focus handling and delegates below.
        excludeFromAccessibility(binding.exportOptionsContainer as LinearLayout)
        ViewCompat.setAccessibilityDelegate(
            binding.exportOptionBackButton as AppCompatImageButton,
            AccessibilityDelegateAdapter(
                binding, AccessibilityDelegateAdapter.IN_INITI_NODE_INFO_NAVIGATION_ROW
            )
        )
        setupFocusAccessibility(
            binding.exportOptionTitle as ScalaUITextView,
            binding.exportOptionIndividual as SettingNavigationItemView
        )
        // Both items share one delegate class, distinguished by the last argument: 0 for
        // individual tracks, 1 for mixdown.
        ViewCompat.setAccessibilityDelegate(
            binding.exportOptionIndividual,
            ExportOptionSelectorAccessibilityDelegate(binding, this, 0)
        )
        ViewCompat.setAccessibilityDelegate(
            binding.exportOptionMix as SettingNavigationItemView,
            ExportOptionSelectorAccessibilityDelegate(binding, this, 1)
        )

        val originalRecording = viewBinding.exportOriginalRecording as SettingItemView
        // Attached last, after the ui state observer that may already have hidden this item.
        originalRecording.setOnClickListener(ExportOptionClickListener(originalRecording, this, 3))
    }
}
