/*
 * Builds a confirmation dialog from a header with a close button, a body with a title and a
 * description, and a footer with two buttons. Each clickable view gets a
 * LeaveConfirmationClickListener that holds the view, this dialog and its own integer: 1 for the
 * close button, 0 and 2 for the footer buttons. Once the view exists, the dialog feeds the view
 * model's state into a UiStateCollector.
 */
package ai.moises.ui.common.leaveconfirmationdialog

import ai.moises.extension.replaceInjectableCopy
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialog
import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.builder.closeButton
import ai.moises.scalaui.component.dialog.builder.title
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.button
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import styling.applyStyle

class LeaveConfirmationScalaUIDialog : DialogFragment() {
    /**
     * The view model is stored in this dialog's own store, but it is created with the host
     * activity's default factory.
     */
    internal val viewModel: LeaveConfirmationViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = buildScalaUIDialog(requireContext()) {
        header {
            closeButton {
                id = ai.moises.R.id.topAppBarClose
                visibility = View.VISIBLE
                contentDescription = context.getString(2132017205)
                setOnClickListener(LeaveConfirmationClickListener(this, this@LeaveConfirmationScalaUIDialog, 1))
            }
        }

        body {
            title {
                id = ai.moises.R.id.primaryTitle
                setText(2132017918)
            }
            description {
                id = ai.moises.R.id.dialog_text
                // The PLAN_TYPE argument is injected into the description copy; with no arguments
                // or no such key, empty text is injected instead.
                text = getString(2132017917).replaceInjectableCopy(
                    arguments?.getString("PLAN_TYPE").orEmpty(),
                )
            }
        }

        footer {
            button {
                id = ai.moises.R.id.dialogFooterDismiss
                applyStyle(2132083250)
                backgroundTintList = ColorStateList.valueOf(resources.getColor(2131100667))
                setText(2132017916)
                setOnClickListener(LeaveConfirmationClickListener(this, this@LeaveConfirmationScalaUIDialog, 0))
            }

            button {
                id = 2131361993
                applyStyle(2132083244)

                setText(2132018693)
                setOnClickListener(LeaveConfirmationClickListener(this, this@LeaveConfirmationScalaUIDialog, 2))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection runs only while the dialog is at least STARTED. It is cancelled on stop and
        // starts again from the beginning each time the dialog returns to STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(UiStateCollector(this@LeaveConfirmationScalaUIDialog))
            }
        }
    }
}
