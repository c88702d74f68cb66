package ai.moises.ui.home

import ai.moises.R
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the user that the terms were updated; the home screen shows it when its view model's
 * termsAndConditions is [termsUpdated]. The only button closes it.
 */
class LegalDocumentAnnouncementDialog(val termsUpdated: Boolean = true) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.legal_document_announcement_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
