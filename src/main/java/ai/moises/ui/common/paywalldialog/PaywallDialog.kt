/*
 * Builds a paywall dialog from a PaywallModalType that is read from the fragment arguments and
 * exposed through PaywallDialogViewModel. onAttach fetches the view-model component from the Hilt
 * fragment component. The lazy viewModels delegate then uses that component the first time
 * onCreateView reads viewModel. onCreateView assembles the header, body and footer with the Scala
 * UI dialog builder, and appends a second message view whenever the view model's state emits text.
 * Callers set titleOverride, the action lambdas and onDismissAction, and whether secondaryAction
 * is null decides the footer layout.
 */
package ai.moises.ui.common.paywalldialog

import ai.moises.R
import ai.moises.databinding.LayoutPaywallDialogMessageBinding
import ai.moises.extension.observeWithLifecycle
import ai.moises.purchase.OfferingTier
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialog
import ai.moises.scalaui.component.dialog.builder.header
import ai.moises.scalaui.component.dialog.builder.body
import ai.moises.scalaui.component.dialog.builder.footer
import ai.moises.scalaui.component.dialog.builder.closeButton
import ai.moises.scalaui.component.dialog.builder.image
import ai.moises.scalaui.component.dialog.builder.icon
import ai.moises.scalaui.component.dialog.builder.title
import ai.moises.scalaui.component.dialog.builder.description
import ai.moises.scalaui.component.dialog.builder.button
import ai.moises.scalaui.component.dialog.builder.badge
import ai.moises.scalaui.component.dialog.builder.btnLarge
import ai.moises.scalaui.component.dialog.builder.btnSecondary
import ai.moises.ui.PaywallDialogComponent
import ai.moises.ui.UiComponent
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.internal.managers.FragmentComponentManager

class PaywallDialog : DialogFragment() {

    /**
     * When non-null, this text is used as the title as it stands, and the modal type's title
     * lookup is skipped.
     */
    var titleOverride: String? = null

    var primaryAction: (() -> Unit)? = null

    /**
     * Only compared with null in this code: setting it switches the footer from one button to two.
     */
    var secondaryAction: (() -> Unit)? = null

    var onCloseAction: (() -> Unit)? = null

    lateinit var viewModelFactory: PaywallDialogComponent

    /**
     * The factory lambda runs on first access, so onAttach must already have assigned
     * viewModelFactory. The arguments must hold a PaywallModalType under PAYWALL_MODAL_TYPE, or
     * the cast fails.
     */
    private val viewModel by viewModels<PaywallDialogViewModel> {
        ViewModelFactory(
            ViewModelFactory.KIND_PAYWALL_DIALOG_VIEW_MODEL,
            viewModelFactory,
            arguments?.getParcelable<PaywallModalType>(Companion.PAYWALL_MODAL_TYPE) as PaywallModalType
        )
    }

    /**
     * Defaults to a no-op, so onDismiss can call it without a null check.
     */
    var onDismissAction: () -> Unit = {}

    // The factory comes from the fragment component's paywall binding (UiComponent's provider5).
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = (FragmentComponentManager(this).generatedComponent() as UiComponent).provider5.get() as PaywallDialogComponent
    }

    /**
     * Bound in onCreateView before the dialog is built, because the state observer below writes
     * into it.
     */
    private lateinit var secondMessageViewBinding: LayoutPaywallDialogMessageBinding

    /**
     * The inflated message layout is kept only through its binding; let swaps it for the built
     * dialog view, which is the value returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.layout_paywall_dialog_message, null).also {
        secondMessageViewBinding = LayoutPaywallDialogMessageBinding.bind(it)
    }.let {
        buildScalaUIDialog(requireContext()) {
            header {
                // The Pro badge is shown only for the Pro offering tier; a null modal type shows
                // no badge.
                if (viewModel.modalType?.offeringTier == OfferingTier.Pro) {
                    badge {
                        id = R.id.pro_badge
                        setImageResource(R.drawable.im_monthly_pro_icon)
                    }
                }
                closeButton {
                    id = R.id.butten_header_modal_close_sheet
                    visibility = View.VISIBLE
                    contentDescription = getString(R.string.action_close)
                    // Each listener gets its view, this dialog and its own integer: 0 for close, 1
                    // and 2 for the two-button footer, 3 for the single button.
                    setOnClickListener(PaywallActionClickListener(this, this@PaywallDialog, 0))
                }
                image {
                    adjustViewBounds = false
                    setImageResource(R.drawable.im_paywall_dialog_background)
                }
                icon {
                    viewModel.modalType?.iconRes?.let { drawableRes -> setImageResource(drawableRes) }
                }
            }
            body {
                title {
                    // Fallback order is titleOverride, then the resolved titleRes text, then the
                    // type's title; if all are null or blank, no text is set. Example: titleRes
                    // resolving to " " with title "Go Pro" yields "Go Pro".
                    titleOverride?.let {
                        setText(it)
                    } ?: let {
                        // Resolved resource text wins unless blank; otherwise the type's own title
                        viewModel.modalType?.run {
                            titleRes?.let { res -> viewModel.resourceProvider.getText(res).toString() }
                                ?.takeIf { text -> text.isNotBlank() }
                                ?: title?.takeIf { title -> title.isNotBlank() }
                        }?.let {
                            setText(it)
                        }
                    }
                }
                // Same fallback as the title but with no override: descriptionRes text if not
                // blank, else description, else nothing.
                description {
                    viewModel.modalType?.run {
                        descriptionRes?.let { res -> viewModel.resourceProvider.getText(res).toString() }
                            ?.takeIf { text -> text.isNotBlank() }
                            ?: description?.takeIf { description -> description.isNotBlank() }
                    }?.let {
                        setText(it)
                    }
                }
                // Null emissions are ignored; each non-null one sets the second message text and
                // adds that view to the body.
                viewModel.state.observeWithLifecycle(viewLifecycleOwner) { it: String? ->
                    it?.let {
                        secondMessageViewBinding.second.setText(it)
                        addToBody(secondMessageViewBinding.root)
                    }
                }
            }
            footer {
                // With a secondary action, the first button shows extraRes text when the type has
                // one, and the second is a secondary-styled upgrade button; otherwise there is a
                // single upgrade button.
                if (secondaryAction != null) {
                    button {
                        id = R.id.footer_button
                        btnLarge()
                        viewModel.modalType?.extraRes?.let { setText(it) }
                        setOnClickListener(PaywallActionClickListener(this, this@PaywallDialog, 1))
                    }
                    button {
                        id = R.id.footer_button
                        btnSecondary()
                        btnLarge()
                        setText(R.string.pricing_dialog_upgrade_text_dialog)
                        setOnClickListener(PaywallActionClickListener(this, this@PaywallDialog, 2))
                    }
                } else {
                    button {
                        id = R.id.footer_button
                        btnLarge()
                        setText(R.string.pricing_dialog_upgrade_text_dialog)
                        setOnClickListener(PaywallActionClickListener(this, this@PaywallDialog, 3))
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The dismiss callback runs before the superclass handles the dismissal.
        onDismissAction()
        super.onDismiss(dialog)
    }

    companion object {
        private const val PAYWALL_MODAL_TYPE = "PaywallModalType"
    }
}
