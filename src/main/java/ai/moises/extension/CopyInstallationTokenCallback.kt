/*
 * Copies the token from an h_2 result to the clipboard, labelled "Token", then shows a short
 * confirming toast.
 */
package ai.moises.extension

import Ea.h_2
import android.content.Context
import android.widget.Toast

class CopyInstallationTokenCallback(private val context: Context) : (h_2) -> Unit {
    override fun invoke(result: h_2) {
        copyToClipboard(context, result.token, "Token")
        Toast.makeText(context, "Token added to clipboard", Toast.LENGTH_SHORT).show()
    }
}
