package ai.moises.ui.common.submittask

import android.os.Bundle
import android.view.View

/**
 * Base fragment for common functionality between fragments that submit a Task for processing.
 */
public abstract class SubmitTaskBaseFragment : SubmitTaskFragmentBase() {

    /**
     * Each fragment instance gets its own copy of this array.
     */
    val successResultKeys = arrayOf("PLAYLIST_SUBMISSION_SUCCESS_RESULT")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs the base setup before anything this class adds.
        super.onViewCreated(view, savedInstanceState)
        viewModel
    }
}
