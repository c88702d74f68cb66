/*
 * Inflates the task-not-found alert layout, binds its root and confirm button, and on a click
 * posts an empty "CONFIRM_CLICKED_RESULT" to the parent fragment manager. onCreateView must run
 * before onViewCreated, because the lateinit viewBiding is assigned there.
 */
package ai.moises.ui.common.tasknotfoundalert

import ai.moises.R
import ai.moises.scalaui.component.button.ScalaUIButton
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import ai.moises.databinding.FragmentTaskNotFoundAlertBinding
import ai.moises.ui.common.DebouncedClickListener
import viewutil.ViewFinder

class TaskNotFoundAlertFragment : Fragment() {

    //region Attributes
    lateinit var viewBiding: FragmentTaskNotFoundAlertBinding
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_task_not_found_alert, container, false)
        // If the button is missing, the code fails right away with the resource name, rather than
        // crashing later on a null.
        val confirm = ViewFinder.findChildViewById(R.id.confirm_button, root) as ScalaUIButton?
        if (confirm == null) {
            val resourceName = root.resources.getResourceName(R.id.confirm_button)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast needs the layout's root to be a LinearLayoutCompat; any other root throws
        // ClassCastException.
        val layout = root as LinearLayoutCompat
        viewBiding = FragmentTaskNotFoundAlertBinding(layout, confirm)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val confirmButton = viewBiding.confirmButton
        // The dialog hosting this fragment dismisses itself on this result.
        confirmButton.setOnClickListener(DebouncedClickListener(10, confirmButton, {
            // The Bundle is empty; the key alone tells the host that confirm was pressed.
            parentFragmentManager.setFragmentResult("CONFIRM_CLICKED_RESULT", Bundle())
        }))
    }
    //endregion

    companion object {
        const val TAG = "ai.moises.ui.common.tasknotfoundalert.TaskNotFoundAlertFragment"
    }
}
