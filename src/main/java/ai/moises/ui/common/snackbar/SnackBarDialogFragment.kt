/*
 * Shows a dialog that hosts a snackbar pinned to the top, with its text taken from the arg_text
 * argument. onCreateView inflates a CoordinatorLayout and stores it in binding, and onViewCreated
 * builds, restyles and shows the snackbar inside it. The snackbar gets a callback that refers back
 * to this fragment. The dialog window consumes touches itself.
 */
package ai.moises.ui.common.snackbar

import ai.moises.R
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import bottombar.SnackBarDismissEvent
import androidx.core.content.ContextCompat
import holders.FragmentFeedbackDialogBinding

class SnackBarDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentFeedbackDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ExpandedDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558551, container, false)
            ?: throw NullPointerException("rootView")
        val rootView = view as CoordinatorLayout
        binding = FragmentFeedbackDialogBinding(rootView, 16)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle or key gives an empty message rather than null.
        val text = arguments?.getString("arg_text").orEmpty()
        SnackBarDismissEvent.make(
            binding.rootView as CoordinatorLayout,
            text
        ).apply {
            // This throws if the snackbar has no view.
            val snackBarView = this.view!!
            (snackBarView.layoutParams as CoordinatorLayout.LayoutParams).apply {
                gravity = Gravity.TOP
                // The params are assigned back so that the view picks up the changed gravity.
                snackBarView.layoutParams = this
            }
            snackBarView.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(),
                R.color.Color_Dialog_Background
            )
            // The list is created on demand, so the add below never runs on null.
            if (callbacks == null) {
                callbacks = ArrayList()
            }
            callbacks.add(SnackBarDismissCallback(this@SnackBarDialogFragment))
        }.show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener returns true, so every touch that reaches the decor view is consumed
            // there.
            window?.decorView?.setOnTouchListener { _, _ -> true }
        }
    }
}
