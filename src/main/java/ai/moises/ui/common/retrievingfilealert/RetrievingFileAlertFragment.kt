/*
 * Inflates the retrieving-file alert layout and checks that its cancel button and progress bar
 * both exist. A tap on the cancel button posts the close result key to the parent fragment
 * manager, and the fragment itself does nothing else.
 */
package ai.moises.ui.common.retrievingfilealert

import ai.moises.ui.common.Button
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import ai.moises.databinding.RetrievingFileAlertBinding
import viewutil.ViewFinder

class RetrievingFileAlertFragment : Fragment() {

    private lateinit var viewBiding: RetrievingFileAlertBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558546, container, false)
        // Id of the first required view that could not be found
        var missingId = 2131361993
        val cancelButton = ViewFinder.findChildViewById(2131361993, view) as Button?
        if (cancelButton != null) {
            // This is advanced only after the button is found, so the error names the progress bar
            // only when the button exists but the bar does not.
            missingId = 2131362803
            if ((ViewFinder.findChildViewById(2131362803, view) as ProgressBar?) != null) {
                // The cast throws ClassCastException if the inflated root is not a
                // LinearLayoutCompat.
                val root = view as LinearLayoutCompat
                viewBiding = RetrievingFileAlertBinding(root, cancelButton)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Either missing view fails here, so viewBiding is always set before onViewCreated runs.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancelButton = viewBiding.cancelButton
        cancelButton.setOnClickListener {
            // The Bundle is empty because the close listener acts on the key alone.
            parentFragmentManager.setFragmentResult(
                RetrievingFileAlertDialogFragment.CLOSE_RESULT_KEY,
                Bundle()
            )
        }
    }
}
