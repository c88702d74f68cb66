/*
 * Dialog fragment whose dialog is created with no title and a fixed style; onCreateDialog is
 * final.
 */
package ai.moises.ui.common

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class ThemedDialogFragment : DialogFragment() {
    final override fun onCreateDialog(bundle: Bundle?): Dialog {
        setStyle(STYLE_NO_TITLE, 2132082694)
        return super.onCreateDialog(bundle)
    }
}
