/*
 * Copies the installation token from the result to the clipboard under the label "Token" and shows
 * a short toast. It does nothing when the fragment has no context.
 */
package ai.moises.ui.profile

import com.google.firebase.installations.InstallationTokenResult

import ai.moises.extension.copyToClipboard

import android.widget.Toast

class UserInstallationTokenCallback(
    private val fragment: ProfileFragment
) : Function1<InstallationTokenResult, Unit> {
    override fun invoke(result: InstallationTokenResult) {
        fragment.context?.let { context ->
            val token = result.token
            context.copyToClipboard(token, "Token")
            Toast.makeText(
                context,
                "Token added to clipboard",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
