/*
 * Adapts one TextWatcher to three kinds of target chosen by a type code fixed at construction. The
 * View constructor accepts any code, while the lambda constructor always uses type 1. Types 0 and
 * 1 act only in afterTextChanged; any other type acts only in onTextChanged.
 */
package ai.moises.ui.common

import android.text.Editable
import android.text.TextWatcher
import android.view.View

// Type 0 forwards to a SearchBarView, type 1 to a callback, any other type resets a TextInput.
class TextWatcherAdapter : TextWatcher {
    private val type: Int
    /**
     * Holds either a View or a function. Each branch casts it by type, so type 0 with a view that
     * is not a SearchBarView throws.
     */
    private val target: Any

    constructor(type: Int, view: View) {
        this.type = type
        target = view
    }

    constructor(onTextChanged: (String?) -> Unit) {
        type = 1
        target = onTextChanged
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // No-op by default
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (type) {
            0, 1 -> Unit
            else -> with(target as TextInput) {
                // While the error is locked, typing leaves the error state in place.
                if (!isErrorLocked) {
                    setCorrect(true)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            // A null Editable is passed on as null, not as an empty string.
            0 -> (target as SearchBarView).onSearchTextChanged(s?.toString())
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (String?) -> Unit)(s?.toString())
            }
        }
    }
}
