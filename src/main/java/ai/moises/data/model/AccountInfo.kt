/*
 * Closed set of account info entries: a title with a value, a copyable value, a value with a
 * button label, or a clickable title with a color.
 */
package ai.moises.data.model

sealed class AccountInfo {
    data class ViewOnlyInfo(val title: String, val value: String) : AccountInfo()

    data class CopyableInfo(val title: String, val value: String) : AccountInfo()

    data class ActionButtonInfo(
        val title: String,
        val value: String,
        val buttonTitle: String
    ) : AccountInfo()

    data class ClickableInfo(
        val title: String,
        // color resource id
        val textColor: Int = 2131100667
    ) : AccountInfo()
}
