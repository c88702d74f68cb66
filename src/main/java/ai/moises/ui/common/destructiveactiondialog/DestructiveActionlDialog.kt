/*
 * Builds a confirmation dialog whose icon, description and button labels come from the
 * DestructiveActionType stored in its arguments, and whose title comes from that type unless
 * titleOverride is set. The close button and the secondary button run onCancelAction, and the
 * primary button runs onConfirmAction. Each of these then dismisses the dialog, which in turn runs
 * onDismissAction.
 */
package ai.moises.ui.common.destructiveactiondialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialog
import ai.moises.scalaui.compose.component.ComponentUtils
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class DestructiveActionlDialog : HiltDestructiveActionDialog() {

    /**
     * Both lateinit callbacks are read only inside click listeners, so each must be assigned
     * before its button can be clicked, or the click throws.
     */
    lateinit var onConfirmAction: () -> Unit
    lateinit var onCancelAction: () -> Unit
    var onDismissAction: () -> Unit = {}
    var titleOverride: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return buildScalaUIDialog(requireContext()) {
            buildHeader {
                applyToCloseButton {
                    id = R.id.dialog_view_shared_header_close_button
                    visibility = View.VISIBLE
                    contentDescription = getString(ai.moises.R.string.close)
                    setOnClickListener {
                        onCancelAction.invoke()
                        dismiss()
                    }
                }
                addHeaderImage {
                    adjustViewBounds = false
                    setImageResource(ai.moises.R.drawable.moises_logo_applovin)
                }
                addHeaderTextView {
                    setImageResource(getDestructiveActionType().icon)
                }
            }
            buildBody {
                addSecondaryTextView {
                    id = R.id.destructive_action_dialog_title
                    // A non-null override is set directly as the text; otherwise the action type's
                    // title string resource is used.
                    titleOverride.takeIf { it != null }
                        ?.let { text = it }
                        ?: kotlin.run { setText(getDestructiveActionType().title) }
                }
                addTextView {
                    id = R.id.destructive_action_dialog_description
                    setText(getDestructiveActionType().description)
                }
            }
            buildFooter {
                addFooterButton {
                    // Sets the button id and applies its style
                    ComponentUtils.configureFooter(this, "\$this\$button", 2131362072, this, 2132083029)
                    setText(getDestructiveActionType().primaryAction)
                    setOnClickListener {
                        onConfirmAction.invoke()
                        dismiss()
                    }
                }
                addFooterButton {
                    ComponentUtils.configureFooter(this, "\$this\$button", 2131361994, this, 2132083041)
                    setText(getDestructiveActionType().secondaryAction)
                    setOnClickListener {
                        onCancelAction.invoke()
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * Runs on every dismissal, so after a confirm or cancel click onDismissAction follows that
     * callback, while a back press or outside touch runs only onDismissAction.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissAction.invoke()
        super.onDismiss(dialog)
    }

    /**
     * The unchecked cast throws if arguments are missing or lack this key, so the dialog must be
     * created with this entry set, as the launcher does.
     */
    private fun getDestructiveActionType() =
        arguments?.getSerializable(KEY_DESTRUCTIVE_ACTION_TYPE_DIALOG_ARG) as DestructiveActionType

    companion object {
        const val KEY_DESTRUCTIVE_ACTION_TYPE_DIALOG_ARG = "DestructiveActionType"
    }
}
