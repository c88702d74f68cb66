/*
 * Captures a key and a string as an editor callback; the write stays staged until the caller
 * applies or commits that editor.
 */
package ai.moises.data.sharedpreferences.userstore

import android.content.SharedPreferences

internal class PutStringAction(
    private val key: String,
    private val value: String,
) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(it: SharedPreferences.Editor) {
        it.putString(key, value)
    }
}
