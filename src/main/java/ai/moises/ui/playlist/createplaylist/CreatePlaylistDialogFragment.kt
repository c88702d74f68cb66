/*
 * A full-screen dialog that shows CreatePlaylistFragment as its content and closes or stays open
 * based on the results that content reports. Its own arguments supply the playlist source and
 * optional task, which are copied into the content's arguments. It listens for each result key on
 * its child manager, shows an error message for a failed creation and dismisses on any other
 * result. The dialog window resizes for the keyboard but keeps it hidden when the dialog opens.
 */
package ai.moises.ui.playlist.createplaylist

import ai.moises.analytics.PlaylistEvent
import ai.moises.R
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.data.model.Task
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf

class CreatePlaylistDialogFragment : BaseFullScreenFragment() {

    /**
     * Only these keys get a listener, so a result under any other key never reaches handleResult.
     * Both of the last two keep the dialog open, and the first two dismiss it.
     */
    val resultKeys: Array<String> = arrayOf(
        "close_clicked_result",
        "playlist_created_result",
        "playlist_error_result",
        "playlist_connection_error_result",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before its dialog is created in onCreateDialog, so it is
        // called here in onCreate.
        setStyle(STYLE_NORMAL, R.style.CreatePlaylistAppTheme)
    }

    override fun onResume() {
        super.onResume()
        setBackgroundColorRes(R.color.primary_background)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound to viewLifecycleOwner, so each new view registers them again and
        // they stop when the view is destroyed. The content screen below posts its results to
        // this dialog's child manager.
        resultKeys.forEach { resultKey ->
            childFragmentManager.setFragmentResultListener(
                resultKey,
                viewLifecycleOwner
            ) { requestKey, bundle ->
                handleResult(requestKey, bundle)
            }
        }

        (arguments?.getSerializable("SOURCE") as? PlaylistSource)?.let {
            // The content is added only when "SOURCE" holds a PlaylistSource; the task may be
            // absent and is then passed on as null.
            val task = arguments?.getParcelable<Task>("task")
            val fragment = CreatePlaylistFragment().apply {
                // The content gets the task under "task" and the source under "source", not the
                // "SOURCE" key read above.
                arguments = bundleOf(
                    "task" to task,
                    "source" to it
                )
            }
            setFragmentContent(
                fragment,
                CreatePlaylistFragment::class.java.name
            )
        }
    }

    /**
     * A failed creation shows its message and keeps the dialog open; closing or creating the
     * playlist dismisses it.
     */
    private fun handleResult(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "playlist_error_result" -> showMessage(getString(R.string.generic_error))
            "playlist_connection_error_result" -> showMessage(getString(R.string.lost_connection))
            else -> dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the keyboard appears, and ALWAYS_HIDDEN keeps the
        // keyboard closed when the dialog first takes focus.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        return dialog
    }
}
