package ai.moises.ui.deleteaccountdetailreason

import ai.moises.ui.featuresconfig.FeaturesConfigsFragment
import android.text.Editable
import android.text.TextWatcher

/**
 * After-text-changed watcher shared by several screens, told apart by [kind]. Kind 1 is the
 * feature configs search bar: its text goes to the view model's text state, which the clear button
 * empties too. The import URL input (kind 2) and the search bar (kind 5) name it as well, but no
 * line shows what they do with the text, so nothing is done for them here.
 */
class DelegatingTextWatcher(private val owner: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> (owner as FeaturesConfigsFragment).viewModel.textStateFlow.value = s?.toString().orEmpty()
        }
    }
}
