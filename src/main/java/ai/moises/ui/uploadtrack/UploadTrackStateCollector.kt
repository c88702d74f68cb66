/*
 * Reacts to upload-screen flows in one of two modes, chosen by kind. With kind 0 the owner is the
 * UploadTrackFragment, and each UploadTrackUiState redraws the separation-type item, opens or
 * closes the retrieving-file dialog, and acts on the load status by showing an error, going back
 * or opening track selection. With any other kind the owner is the UploadTrackViewModel, and each
 * emitted separation type is written into its state flow. The dialog is tracked through the
 * fragment's activityReference weak reference, which is shared between the show and dismiss steps.
 */
package ai.moises.ui.uploadtrack

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ai.moises.data.model.TaskSeparationType
import ai.moises.ui.MainActivity
import ai.moises.ui.common.NavigationItemWithInfoView
import ai.moises.ui.common.fullstoragealert.FullStorageAlertDialogFragment
import ai.moises.ui.common.retrievingfilealert.RetrievingFileAlertDialogFragment
import ai.moises.ui.selecttracks.SelectTracksFragment
import ai.moises.utils.NavAnimation
import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.io.IOException
import java.lang.ref.WeakReference

class UploadTrackStateCollector(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val uiState = value as UploadTrackUiState
                owner as UploadTrackFragment
                // When there is no default separation type, the description is cleared and the
                // item is hidden; otherwise the item shows the type's title.
                uiState.defaultSeparationType?.let {
                    (owner.viewBinding.fourthView as NavigationItemWithInfoView).let {
                        it.setItemDescription(stringRes = uiState.defaultSeparationType.titleRes)
                    }
                } ?: (owner.viewBinding.fourthView as NavigationItemWithInfoView).setDescription("")
                (owner.viewBinding.fourthView as NavigationItemWithInfoView).visibility = if (uiState.defaultSeparationType != null) View.VISIBLE else View.GONE
                // Any status other than loading, null included, closes a dialog still held in
                // activityReference.
                when (uiState.status) {
                    UploadLoading -> {}
                    // dismiss the retrieving file dialog once loading is over
                    else -> {
                        if (((owner.activityReference?.get() as? DialogFragment)?.isAdded == true) || ((owner.activityReference?.get() as? DialogFragment)?.isRemoving == false)) {
                            (owner.activityReference?.get() as? DialogFragment)?.dismiss()
                        }
                    }
                }
                when (uiState.status) {
                    is UploadFailure -> {
                        // The submit state is cleared before the failure is reported.
                        owner.viewModel.updateSubmitState(null)
                        when (val error = uiState.status.error) {
                            is IOException -> {
                                // The message is lowercased, so a message such as "No space left
                                // on device" still matches the lowercase phrase below.
                                val message = error.message?.lowercase()
                                if (message != null) {
                                    if (message.contains("no space left", ignoreCase = false)) {
                                        owner.activity?.let { fragmentActivity ->
                                            val tag = "ai.moises.ui.common.fullstoragealert.FullStorageAlertDialogFragment"
                                            val fragmentManager = fragmentActivity.supportFragmentManager
                                            // Looking up the tag keeps a second full-storage
                                            // dialog from being shown while one is already
                                            // present.
                                            val currentFragment = fragmentManager.findFragmentByTag(tag)
                                            if (currentFragment == null) {
                                                FullStorageAlertDialogFragment().show(fragmentManager, tag)
                                            }
                                        }
                                    } else {
                                        // Other IO errors, IO errors without a message and every
                                        // non-IO error are shown as a message resolved from the
                                        // exception.
                                        MessageDispatcher.attachView(PermissionHelper.getAuthErrorMessageRes(uiState.status.error), null)
                                    }
                                } else {
                                    MessageDispatcher.attachView(PermissionHelper.getAuthErrorMessageRes(uiState.status.error), null)
                                }
                            }
                            else -> {
                                MessageDispatcher.attachView(PermissionHelper.getAuthErrorMessageRes(uiState.status.error), null)
                            }
                        }
                    }
                    is UploadSubmitted -> {
                        (owner.activity as? MainActivity)?.also {
                            // After a submit the screen is left by a back press, and only when the
                            // host is MainActivity.
                            it.onBackPressed()
                        }
                    }
                    is UploadFileLoaded -> {
                        owner.viewModel.updateSubmitState(null)
                        val uploadSource = owner.uploadSource
                        // The upload source and playlist id are taken from the fragment and passed
                        // on with the loaded file, while the record flag is always false here.
                        val playlistId = owner.arguments?.getString("arg_playlist_id")
                        val selectTracksFragment = SelectTracksFragment().apply {
                            arguments = bundleOf(
                                "arg_local_file" to uiState.status.file,
                                "arg_upload_source" to uploadSource,
                                "arg_playlist_id" to playlistId,
                                "arg_is_record" to false
                            )
                        }
                        owner.navigateToFragment(selectTracksFragment, "ai.moises.SelectTracksFragment", NavAnimation.ENTER_RIGHT_NAV_ANIMATION)
                    }
                    is UploadLoading -> {
                        // Without an attached activity there is no fragment manager, so no dialog
                        // is shown.
                        val fragmentManager = owner.activity?.supportFragmentManager ?: return
                        // A dialog that is still shown is kept, so no second one is added.
                        val shownDialog = owner.activityReference?.get() as? DialogFragment
                        if (shownDialog != null && shownDialog.isAdded && !shownDialog.isRemoving) return
                        // The stale reference is dropped before the new dialog takes its place.
                        owner.activityReference?.clear()
                        val retrievingFileAlertDialogFragment = RetrievingFileAlertDialogFragment()
                        retrievingFileAlertDialogFragment.show(fragmentManager, "ai.moises.ui.common.retrievingfilealert.RetrievingFileAlertDialogFragment")
                        owner.activityReference = WeakReference(retrievingFileAlertDialogFragment)
                    }
                    else -> {}
                }
            }

            else -> {
                // A null value is stored as it is, and the kind 0 branch treats it as having no
                // default type; the current status is kept unchanged.
                val saparationType = value as TaskSeparationType?
                (owner as UploadTrackViewModel).mutableState.update { oldState ->
                    oldState.copy(
                        defaultSeparationType = saparationType,
                        status = oldState.status
                    )
                }
            }
        }
    }
}
