/*
 * Captures a key and a boolean as an editor callback; the write stays staged until the caller
 * applies or commits that editor.
 */
package ai.moises.data.sharedpreferences.userstore

import android.content.SharedPreferences

internal class PutBooleanAction(
    private val key: String,
    private val value: Boolean,
) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(it: SharedPreferences.Editor) {
        it.putBoolean(key, value)
    }
}
