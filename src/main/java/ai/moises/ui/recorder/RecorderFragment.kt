package ai.moises.ui.recorder

import ai.moises.analytics.TaskEvent.UploadSource
import ai.moises.extension.createComposeView
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.MainActivity
import ai.moises.ui.common.RuntimePermissionDialog
import ai.moises.ui.editsection.ViewModelFactory
import ai.moises.utils.MultiplePermissionsOpenSettings
import ai.moises.utils.PermissionHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels

/**
 * Records a song with the microphone (page 0 of the main pager, or opened from the upload
 * screen with "arg_upload_source" and "arg_playlist_id") on RecorderScreen.
 */
class RecorderFragment : RecorderFragmentBase() {

    /** The view model's factory holder, set by the Hilt base on attach. */
    lateinit var recorderViewModel: ai.moises.ui.RecorderViewModel

    private val viewModel: RecorderViewModel by viewModels {
        @Suppress("DEPRECATION")
        ViewModelFactory(
            recorderViewModel,
            3,
            arguments?.getString("arg_playlist_id"),
            arguments?.getSerializable("arg_upload_source") as? UploadSource,
        )
    }

    /** A granted permission starts the recording that was asked for. */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.toggleRecording()
            }
        }

    fun getRecorderViewModel(): RecorderViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createComposeView {
        ScalaTheme {
            val uiState by viewModel.uiState.collectAsState()
            // A sent take leaves for home, closing the upload screen the recorder was opened from
            // (on the main pager, the recorder page is left), and the recorder starts afresh.
            if (uiState.submitStatus == SubmitStatuses.Success) LaunchedEffect(Unit) {
                (activity as? MainActivity)?.navigateToHome()
                viewModel.resetRecording()
            }
            RecorderScreen(
                uiState = uiState,
                onBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
                onRecord = { onRecordClicked() },
                onStop = { viewModel.toggleRecording() },
                onPlay = { viewModel.togglePlayback() },
                onPause = { viewModel.togglePlayback() },
                onSubmit = { viewModel.submitRecording() },
                onDiscard = { viewModel.resetRecording() },
            )
        }
    }

    /**
     * Starts or stops recording once the microphone permission is granted, asking for it first
     * when needed.
     */
    fun onRecordClicked() {
        val activity = activity as? AppCompatActivity ?: return
        viewModel.recorderOperator.attachActivity(activity)
        PermissionHelper.checkAndAskAudioRecordPermission(
            activity,
            requestPermissionLauncher,
            onBlocked = {
                RuntimePermissionDialog(activity, PermissionHelper.Status.BLOCKED, MultiplePermissionsOpenSettings(activity)).show()
            },
            onSuccess = { viewModel.toggleRecording() },
        )
    }
}
