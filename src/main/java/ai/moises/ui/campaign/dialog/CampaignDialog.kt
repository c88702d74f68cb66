/*
 * Shows a campaign dialog built from a Dialog model, with a header image, title, description and
 * one primary button whose click goes to a debounced listener together with onClickAction. The
 * dialog is built right away but is only shown once a separate Coil request for the same image URL
 * finishes, whether it succeeds or fails. Showing waits until the lifecycle is at least started.
 * It is skipped when a fragment with the dialog's tag is already present, so repeated calls do not
 * stack copies.
 */
package ai.moises.ui.campaign.dialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.*
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.paywall.model.Dialog
import coil.Coil
import coil.request.ImageRequest

object CampaignDialog {
    fun showOnce(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        campaign: Dialog,
        onClickAction: (() -> Unit)?,
    ) {
        val dialog = buildScalaUIDialogFragment(context) {
            header {
                image {
                    // Loads the image into the header view itself, which is a second request for
                    // the URL that is also loaded below.
                    val imageLoader = Coil.imageLoader(this.context)
                    val request = ImageRequest.Builder(this.context)
                        .data(campaign.imageUrl)
                        .target(this)
                        .build()
                    imageLoader.enqueue(request)
                }
            }

            body {
                title {
                    setText(campaign.title)
                }

                description {
                    setText(campaign.description)
                }
            }

            footer {
                button {
                    id = R.id.button2

                    setText(campaign.buttonText)

                    setButtonStyle(R.style.ScalaUIButtonPrimary)

                    setOnClickListener(
                        DebouncedDialogClickListener(this, onClickAction, this@buildScalaUIDialogFragment, 0)
                    )
                }
            }
        }

        // The dialog is shown only after its image finished loading, whatever the result
        val imageUrl = campaign.imageUrl
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(false)
            .listener(
                onError = { _, _ ->
                    lifecycleOwner.lifecycleScope.launchWhenStarted {
                        // launchWhenStarted suspends until the owner reaches STARTED, so the show
                        // transaction is not committed while the owner is stopped. The tag lookup
                        // skips showing if this dialog is already present.
                        if (fragmentManager.findFragmentByTag("ai.moises.ui.campaign.dialog.CampaignDialog") == null) {
                            dialog.show(fragmentManager, "ai.moises.ui.campaign.dialog.CampaignDialog")
                        }
                    }
                },
                onSuccess = { _, _ ->
                    lifecycleOwner.lifecycleScope.launchWhenStarted {
                        // Same as the error branch, because the outcome of the load changes only
                        // when the dialog appears.
                        if (fragmentManager.findFragmentByTag("ai.moises.ui.campaign.dialog.CampaignDialog") == null) {
                            dialog.show(fragmentManager, "ai.moises.ui.campaign.dialog.CampaignDialog")
                        }
                    }
                }
            )
            .build()
        Coil.imageLoader(context).enqueue(request)
    }
}
