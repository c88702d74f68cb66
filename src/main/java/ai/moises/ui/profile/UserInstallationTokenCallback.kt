package ai.moises.ui.profile

import Ea.a_2
import Ea.h_2

import ai.moises.extension.copyToClipboard

import android.widget.Toast

class UserInstallationTokenCallback(
    private val fragment: ProfileFragment
) : Function1<h_2, Unit> {
    /**
     * Copies the token from the result to the clipboard and shows a short toast. Does nothing when
     * the fragment has no context.
     */
    override fun invoke(result: h_2) {
        fragment.context?.let { context ->
            val token = (result as a_2).a
            context.copyToClipboard(token, "Token")
            Toast.makeText(
                context,
                "Token added to clipboard",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
