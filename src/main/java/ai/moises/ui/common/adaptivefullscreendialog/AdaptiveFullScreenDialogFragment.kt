/*
 * Sets a dialog style when created and a translucent black background when the view is created and
 * on each resume. The cancel button closes the dialog. On small screens the dialog window is also
 * laid out edge to edge.
 */
package ai.moises.ui.common.adaptivefullscreendialog

import ai.moises.R
import ai.moises.extension.isSmallScreen
import ai.moises.ui.basefullscreenfragment.BaseFullScreenFragment
import ai.moises.ui.basefullscreenfragment.CloseButtonListener
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment

open class AdaptiveFullScreenDialogFragment : BaseFullScreenFragment() {
    /**
     * The style has to be set here, before the dialog is built, to take effect. Being final, this
     * and the other lifecycle overrides cannot be replaced by subclasses.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdaptiveFullScreenDialog)
    }

    final override fun onResume() {
        super.onResume()
        setBackgroundColorRes(R.color.transparent_black)

        if (requireContext().isSmallScreen()) {
            // With decor fitting turned off, content draws under the system bars, so the layout
            // must handle insets itself.
            dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBackgroundColorRes(R.color.transparent_black)
        dialog?.setCancelable(true)

        baseViewBinding.cancelButton.setOnClickListener(CloseButtonListener(this))
    }
}
