/*
 * Builds the incomplete-upload dialog in code with the ScalaUI builder and returns it as the
 * fragment's view. The header close button and the save-in-background button only dismiss the
 * dialog and leave the upload running. Only the cancel button reaches the view model, passing
 * mediaUploadId.
 */
package ai.moises.ui.common.canceluploadtaskDialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.*
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import textstyle.applyTextAppearance

class CancelUploadTaskDialog : CancelUploadTaskDialogBase() {

    /**
     * The view model is scoped to this dialog fragment through viewModels().
     */
    private val viewModel: CancelUploadTaskDialogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The built view is returned straight from onCreateView, so no layout file is inflated and
        // the inflater and container go unused.
        return buildScalaUIDialog(requireContext()) {
            header {
                closeButton {
                    // Fixed ids let each view be found by id, as if it had come from a layout.
                    id = R.id.btnClose
                    visibility = View.VISIBLE
                    contentDescription = context.getString(ai.moises.R.string.close)
                    setOnClickListener {
                        dismiss()
                    }
                }
            }
            body {
                title {
                    id = R.id.tvTitle
                    setText(R.string.body_incomplete_upload)
                }
            }
            footer {
                button {
                    id = R.id.btSaveBackground
                    applyTextAppearance(R.style.ScalaUIButtonPrimary)
                    setText(R.string.dialog_button_save_in_background)
                    // ColorStateList.valueOf applies one colour to every state, so pressed and
                    // disabled states keep the same teal.
                    backgroundTintList =
                        ColorStateList.valueOf(resources.getColor(R.color.multicolor_teal75))
                    setOnClickListener {
                        dismiss()
                    }
                }
                button {
                    id = R.id.btCancelUpload
                    applyTextAppearance(R.style.ScalaUIButtonSecondary)
                    setText(R.string.cancel_upload_dialog_cta)
                    setOnClickListener {
                        // The cancel is handed to the view model first, then the dialog closes.
                        viewModel.cancelUploadTask(mediaUploadId)
                        dismiss()
                    }
                }
            }
        }
    }
}
