/*
 * Builds the Capo banner dialog's view in code with the ScalaUI dialog builder: a header with a
 * close button and an image, a body with a title and a description, and a footer with one
 * confirmation button. Both buttons get a CapoBannerClickListener built from the clicked view,
 * this fragment and an integer: 0 for the close button and 1 for the footer button. Once the view
 * exists, the fragment asks its CapoBannerViewModel to record that the banner was shown.
 */
package ai.moises.ui.capobanner

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.button
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialog
import ai.moises.scalaui.component.dialog.builder.closeButton
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.image
import ai.moises.scalaui.component.dialog.builder.title
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

/**
 * Dialog that shows the Capo banner.
 */
class CapoBannerDialogFragment : CapoBannerBaseFragment() {
    /**
     * Scoped to this fragment by viewModels, so the same instance survives configuration changes
     * and is cleared with the fragment.
     */
    private val viewModel by viewModels<CapoBannerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return buildScalaUIDialog(requireContext()) {
            header {
                closeButton {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener(
                        CapoBannerClickListener(this, this@CapoBannerDialogFragment, 0)
                    )
                }

                image {
                    // Lets the image view resize to keep the drawable's aspect ratio.
                    adjustViewBounds = true
                    setImageResource(R.drawable.capo_origin_image_dialog)
                }
            }

            body {
                title {
                    setText(R.string.capo_banner_heading)
                }
                description {
                    setText(R.string.capo_banner_about_text)
                }
            }

            footer {
                button {
                    // Shared setup of the footer button: view id and text appearance
                    id = 2131361995
                    setTextAppearance(R.style.ScalaUI_TextAppearance_Title3Bold)
                    setText(R.string.capo_banner_confirmation_button)
                    setOnClickListener(
                        CapoBannerClickListener(this, this@CapoBannerDialogFragment, 1)
                    )
                }
            }
        }
    }

    /**
     * Marks the Capo banner as shown once the view has been created.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Runs on every view creation, so recreating the view, for example after rotation, records
        // the shown state again.
        viewModel.markWasShown()
    }
}
