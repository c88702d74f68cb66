/*
 * Search button handler that submits the query first and then hides the keyboard.
 */
package ai.moises.ui.searchtask

internal class SearchButtonClickListener(
    private val fragment: SearchFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            submitSearchQuery()
            hideKeyboard()
        }
    }
}
