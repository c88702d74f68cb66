/*
 * Builds a non-cancelable ScalaUI dialog and shows it only if the given FragmentManager holds no
 * fragment with this object's class-name tag. The dialog has a header with a close button and an
 * icon, a body with a title and a description, and a footer with one button. Both buttons use
 * DebouncedDialogClickListener with an empty action, and the two listeners differ only in their
 * kind value, 0 or 1.
 */
package ai.moises.ui.alreadypremiumdialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.*
import ai.moises.ui.campaign.dialog.DebouncedDialogClickListener
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity

object AlreadyPremiumDialog {

    fun showOnce(context: AppCompatActivity, fragmentManager: FragmentManager) {
        val dialog: DialogFragment = buildScalaUIDialogFragment(context) {
            // With cancelable set to false, back presses and outside taps leave the dialog open.
            setCancelable(false)

            header {
                closeButton {
                    id = R.id.layoutForResult
                    visibility = View.VISIBLE
                    contentDescription = context.getString(2132017202)
                    setOnClickListener(
                        DebouncedDialogClickListener(
                            this,
                            {},
                            this@buildScalaUIDialogFragment,
                            0
                        )
                    )
                }
                icon {
                    setImageResource(2131231722)
                }
            }

            body {
                title {
                    setText(2132017332)
                }
                description {
                    setText(2132017331)
                }
            }

            footer {
                button {
                    id = R.id.rateUs
                    setButtonStyle(2132083248)
                    setText(2132017369)
                    setOnClickListener(
                        DebouncedDialogClickListener(
                            this,
                            {},
                            this@buildScalaUIDialogFragment,
                            1
                        )
                    )
                }
            }
        }

        val tag = AlreadyPremiumDialog::class.java.name
        // The tag check makes a repeated call do nothing while a dialog with this tag is already
        // in the manager.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialog.show(
                fragmentManager,
                tag
            )
        }
    }
}
