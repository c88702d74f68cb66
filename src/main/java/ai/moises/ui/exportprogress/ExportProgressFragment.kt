/*
 * Shows the progress of one export session and reports when the session ends. The session UUID
 * from the arguments is stored in the view model. WorkManager info for that id is mapped through
 * the export engine and collected into the view model. The view model's state then drives the
 * screen: running states update the percentage text and bar, while error, success or cancel set
 * CLOSE_RESULT for the parent dialog.
 */
package ai.moises.ui.exportprogress

import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.data.database.impl.inmemory.database.InMemoryFlowAdapter
import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.engine.exportengine.ExportState
import ai.moises.extension.workInfoFlow
import ai.moises.ui.chordsgrid.HiltFragmentBase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.WorkManagerImpl
import kotlinx.coroutines.launch
import app.ui.click.DebouncedClickListener
import ai.moises.databinding.ExportProgressBinding
import java.util.UUID

class ExportProgressFragment : HiltFragmentBase(6) {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var viewBinding: ExportProgressBinding
    @get:JvmName("getViewModel") internal val viewModel: ExportProgressViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ExportProgressBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no UUID no progress is collected, but the state observer and the cancel button are
        // still set up.
        val workId = arguments?.getSerializable("ARG_EXPORT_SESSION_ID") as? UUID
        if (workId != null) {
            viewModel.exportSessionId = workId
            // Collection runs in the view's lifecycle scope, so it is tied to this view and
            // starts again when the view is recreated.
            viewLifecycleOwner.lifecycleScope.launch {
                val exportEngine = viewModel.exportEngine
                val appContext = exportEngine.appContext.get()
                // Export progress is read from the WorkManager job of this session
                val progressFlow =
                    if (appContext != null) {
                        val workManager = WorkManagerImpl.getInstance(appContext.applicationContext)
                        ChordsFlowMapper<Any?>(
                            InMemoryFlowAdapter(workManager.workInfoFlow(workId), 8),
                            exportEngine,
                            25
                        )
                    } else null
                // A null flow skips collection, and the screen keeps whatever state the view model
                // already holds.
                progressFlow?.collect(DispatchCollector(viewModel, 13))
            }
        }

        // Error, success and cancel all close the dialog the same way; any other state leaves the
        // view unchanged.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ExportState.Error,
                is ExportState.Success,
                ExportState.Canceled -> setFragmentResult("CLOSE_RESULT", bundleOf())
                is ExportState.Running -> {
                    // A Running state without a progress value shows 0%; progress 42 sets the text
                    // to "42%" and the bar to 42.
                    val percentage = state.progress ?: 0
                    viewBinding.progressText.text = "$percentage%"
                    viewBinding.progressBar.progress = percentage
                }
                else -> Unit
            }
        }

        val cancelButton = viewBinding.cancelButton
        cancelButton.setOnClickListener(DebouncedClickListener(25, cancelButton, this))
    }
}
