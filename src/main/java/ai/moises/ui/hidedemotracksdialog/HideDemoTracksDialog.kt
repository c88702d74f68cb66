/*
 * Builds and shows a non-cancelable ScalaUI dialog that asks whether to hide demo tracks. The
 * primary button runs the caller's callback and then dismisses the dialog. The tertiary button
 * only dismisses it. The object's class name is used as the fragment tag, so a second call is
 * skipped while a dialog with that tag is already in the fragment manager.
 */
package ai.moises.ui.hidedemotracksdialog

import ai.moises.R
import ai.moises.scalaui.component.dialog.builder.*
import android.content.Context
import androidx.fragment.app.FragmentManager

object HideDemoTracksDialog {

    fun show(
        context: Context,
        fragmentManager: FragmentManager,
        onClickHide: () -> Unit,
    ) {
        // The dialog is built on every call, even when the tag check below decides not to show it.
        val dialogFragment = buildScalaUIDialogFragment(context) {

            // Back presses and outside touches do not close the dialog, so one of the two footer
            // buttons must be used to leave it.
            setCancelable(false)

            body {
                title {
                    setText(R.string.separation_load_hide_demo_tracks_video_title)
                }

                description {
                    setText(R.string.separation_load_hide_demo_tracks_video_body)
                }
            }

            footer {
                button {
                    id = R.id.button_hide
                    setButtonStyle(R.style.ScalaUI_Button_Primary)
                    setText(R.string.separation_load_group_plan_dialog_primary_button)
                    setOnClickListener {
                        // The callback runs before the dialog is dismissed.
                        onClickHide()
                        this@buildScalaUIDialogFragment.dismissDialog()
                    }
                }

                button {
                    id = R.id.button_cancel
                    setButtonStyle(R.style.ScalaUI_Button_Tertiary)
                    setText(R.string.discover_upgrade_to_moisespro_title_my_submissions)
                    setOnClickListener {
                        this@buildScalaUIDialogFragment.dismissDialog()
                    }
                }
            }
        }

        // If a fragment with this tag is already registered, the newly built dialog is simply
        // dropped.
        if (fragmentManager.findFragmentByTag(HideDemoTracksDialog::class.java.name) == null) {
            dialogFragment.show(fragmentManager, HideDemoTracksDialog::class.java.name)
        }
    }
}
