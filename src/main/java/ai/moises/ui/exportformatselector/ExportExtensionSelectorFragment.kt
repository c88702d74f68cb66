/*
 * Lets the user pick an audio format for an export and then starts it. onCreateView stores the
 * binding, and onViewCreated, ExportObserver and the click listeners all read it later, so
 * onCreateView must run first. onViewCreated copies the ExportRequest from the arguments into the
 * view model, labels the action button and sets up a NumberPicker. The picker's
 * ExtensionPickerListener writes the chosen AudioExtension back into the view model. submitExport
 * saves that choice, passes a copy of the request with it to the export engine and posts an empty
 * fragment result.
 */
package ai.moises.ui.exportformatselector

import ai.moises.R
import ai.moises.data.model.AudioExtension
import ai.moises.data.model.ExportRequest
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import ai.moises.databinding.FragmentExportExtensionSelectorBinding
import ai.moises.engine.exportengine.exportaction.ExportActionType
import ai.moises.engine.exportengine.exportaction.ExportMediaType
import ai.moises.extension.excludeFromAccessibility
import ai.moises.extension.setupFocusAccessibility
import ai.moises.ui.chordsgrid.HiltFragmentBase
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.core.view.iterator
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * This is a class that represents the fragment that is responsible for handling the export of a file.
 */
class ExportExtensionSelectorFragment : HiltFragmentBase(4) {

    /**
     * Assigned in onCreateView; reading it before that throws, because it is lateinit.
     */
    lateinit var viewBinding: FragmentExportExtensionSelectorBinding

    private val viewModel by viewModels<ExportExtensionSelectorViewModel>()

    /**
     * The launcher for the export action.
     */
    internal val exportLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ExportResultCallback(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentExportExtensionSelectorBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    /**
     * Loads the [ExportRequest] from the arguments and sets the listeners for the buttons. Also sets the export options.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If there are no arguments or no ExportRequest under this key, the share button gets no
        // label, icon or listener, but the close button and picker below are still set up.
        arguments?.let { bundle ->
            val exportRequest = bundle.getParcelable<ExportRequest>("ARG_EXPORT_REQUEST") ?: return@let
            viewModel.exportRequest = exportRequest

            // Only separated exports check for blocked tracks. Any non-empty result posts the
            // audio extension warning through extensionState, which ExportObserver shows.
            if (exportRequest.exportMediaType == ExportMediaType.Separated) {
                viewModel.viewModelScope.launch {
                    val blockedTrackIds = viewModel.getBlockedTrackIdsInteractor()
                    if (blockedTrackIds.isNotEmpty()) {
                        viewModel.mutableExtensionState.value = R.string.export_option_audio_extension_warning
                    }
                }
            }

            val actionType = exportRequest.actionType

            viewBinding.shareButton.apply {
                setText(actionType.title)
                contentDescription = getString(actionType.title)
                // The icon resource is picked per action type, and the when covers both Save and
                // Share.
                setIconResource(
                    when (actionType) {
                        ExportActionType.Save -> 2131231496
                        ExportActionType.Share -> 2131231277
                    }
                )
            }

            viewBinding.title.apply {
                val titleText = getString(actionType.title)
                text = titleText
                contentDescription = getString(actionType.title)
            }

            viewBinding.shareButton.setOnClickListener(
                ShareButtonClickListener(
                    viewBinding.shareButton,
                    actionType,
                    this@ExportExtensionSelectorFragment,
                )
            )
        }

        viewBinding.closeButton.apply {
            // The close button is shown only when the parent fragment manager's back stack holds
            // at least one entry.
            visibility = when (parentFragmentManager.backStackEntryCount > 0) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            setOnClickListener(
                ShareButtonClickListener(
                    viewBinding.closeButton,
                    this@ExportExtensionSelectorFragment,
                )
            )
        }

        // Picker positions map to this array: 0 is EXPORT_DEFAULT, 1 is MP3 and 2 is M4A. The enum
        // names are used as the displayed labels.
        val choices = listOf(AudioExtension.EXPORT_DEFAULT, AudioExtension.MP3, AudioExtension.M4A).toTypedArray()
        val defaultSelectedIndex = choices.indexOf(viewModel.selectedExtension)
        with(viewBinding.formatPicker) {
            minValue = 0
            maxValue = choices.size - 1
            displayedValues = choices.map { it.name }.toTypedArray()
            // NumberPicker does not call this listener when value is set in code, so the initial
            // selection below leaves the view model's selectedExtension unchanged.
            setOnValueChangedListener(
                ExtensionPickerListener(
                    viewModel = viewModel,
                    extensionsList = choices,
                )
            )
            // Example: a saved MP3 gives index 1, which is selected. A selection missing from the
            // array gives -1, and index 0 gives 0; both fall back to EXPORT_DEFAULT at position 0.
            value = when (defaultSelectedIndex > 0) {
                true -> defaultSelectedIndex
                else -> choices.indexOf(AudioExtension.EXPORT_DEFAULT)
            }
        }
        // Bound to the view lifecycle, so warning updates stop once the view is destroyed.
        viewModel.extensionState.observe(viewLifecycleOwner, ExportObserver(this))
        viewBinding.extensionPickerContainer.excludeFromAccessibility()
        viewBinding.title.setupFocusAccessibility(viewBinding.formatPicker.children.first())
        // Adds scroll and set-progress actions to the picker itself. The loop below marks each
        // child as not important, so accessibility services treat the picker as one control.
        ViewCompat.setAccessibilityDelegate(
            viewBinding.formatPicker,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD
                    )
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD
                    )
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SET_PROGRESS
                    )
                }
            }
        )
        viewBinding.formatPicker.let { numberPicker ->
            for (child in numberPicker) {
                ViewCompat.setAccessibilityDelegate(
                    child,
                    object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View,
                            info: AccessibilityNodeInfoCompat,
                        ) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.isImportantForAccessibility = false
                        }
                    }
                )
            }
        }
    }

    /**
     * Triggers the export action and closes the dialog.
     */
    fun submitExport() {
        // The choice is saved only when the preferences instance exists. A null exportRequest
        // skips the export, but the result below is still posted.
        UserSharedPreferencesImpl.instance?.setLastSelectedExportedExtension(viewModel.selectedExtension)
        viewModel.exportRequest?.copy(
            audioExtension = viewModel.selectedExtension
        )?.let(viewModel.exportEngine::export)
        // Posts an empty bundle under this key so the parent can react to the finished selection.
        parentFragmentManager.setFragmentResult("EXPORT_EXTENSION_RESULT", bundleOf())
    }

}
