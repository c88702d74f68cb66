package ai.moises.ui.common.fullstoragealert

import ai.moises.R
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Tells the user that the device storage is full; OK closes it. */
class FullStorageAlertDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.full_storage_alert_title)
            .setMessage(R.string.full_storage_alert_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
