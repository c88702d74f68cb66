/*
 * Builds the notification opt-in dialog in code with the Scala UI dialog builder instead of
 * inflating a layout. The header holds a close button and an image, the body a title and
 * description, and the footer two buttons. The close button and "not now" both just dismiss, while
 * enable goes through DebouncedClickListener.
 */
package ai.moises.ui.allownotificationdialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.*
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllowNotificationDialogFragment : AllowNotificationDialogHiltBase() {

    /**
     * Created lazily on first access and scoped to this fragment, so it is kept across
     * configuration changes.
     */
    val viewModel: NotificationViewModel by viewModels()

    /**
     * The built dialog view is returned as the fragment's root view; requireContext() throws if
     * the fragment is not attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return buildScalaUIDialog(requireContext()) {
            header {
                closeButton {
                    id = R.id.btnClose
                    visibility = View.VISIBLE
                    contentDescription = context.getString(R.string.helpcentre_close_icon)
                    setOnClickListener {
                        dismiss()
                    }
                }
                image {
                    // Keeps the image's aspect ratio when its bounds are scaled.
                    adjustViewBounds = true
                    setImageResource(R.drawable.moises_notifications)
                }
            }
            body {
                title {
                    setText(R.string.push_notifications_body)
                }
                description {
                    setText(R.string.push_notifications_description)
                }
            }
            footer {
                button {
                    id = R.id.btnEnable
                    // Scala UI button style resource
                    setButtonStyle(2132083250)
                    setText(R.string.push_notifications_button_enable)
                    setOnClickListener {
                        // Only this button reaches the view model (its message), through the
                        // kind-1 listener, which then dismisses the dialog.
                        DebouncedClickListener(this, this@AllowNotificationDialogFragment, 1).onClick(it)
                    }
                }

                button {
                    id = R.id.btnLater
                    // Scala UI button style resource
                    setButtonStyle(2132083233)
                    setText(R.string.push_notifications_button_not_now)
                    setOnClickListener {
                        // Does nothing but dismiss, exactly as the header close button does.
                        dismiss()
                    }
                }
            }
        }
    }
}
