package ai.moises.ui

import ai.moises.R
import androidx.fragment.app.FragmentManager
import android.content.Context
import ai.moises.scalaui.component.dialog.ScalaUIDialogFragment
import ai.moises.scalaui.component.dialog.builder.buildScalaUIDialogFragment

/**
 * Shows common dialogs of the app.
 */
object DialogPresets {

    const val primaryFlag = 0
    const val secondaryFlag = 0


    /**
     * Shows the loading dialog and returns it.
     */
    fun showLoadingDialog(
        context: Context,
        fragmentManager: FragmentManager,
    ): ScalaUIDialogFragment {
        // The uploading string is the message. The fragment is returned so the caller can dismiss
        // it later.
        val fragment = buildScalaUIDialogFragment(
            context,
            LoadingDialogFragmentLambda(
                context,
                context.getString(R.string.uploading),
            ),
        )
        // The tag identifies this dialog in the fragment manager.
        fragment.show(fragmentManager, "ai.moises.ui.LoadingDialog")
        return fragment
    }

    /**
     * Shows the dialog telling that uploading is unavailable.
     */
    fun showUploadUnavailableDialog(
        context: Context,
        fragmentManager: FragmentManager,
    ) {
        // UploadUnavailableDialogConfig is passed as it is, so it takes no context or strings
        // from here.
        val fragment = buildScalaUIDialogFragment(
            context,
            UploadUnavailableDialogConfig,
        )
        fragment.show(fragmentManager, "ai.moises.ui.UploadUnavailableDialog")
    }
}
