/*
 * A setting row that appends the copy-item layout to the base row and passes that LinearLayout to
 * PlayableTaskProvider with the value 17.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import tasks.PlayableTaskProvider

class SettingCopyItemView(context: Context, attrs: AttributeSet?) : SettingItemView(context, attrs, 0) {
    init {
        val view = inflateAndAdd(R.layout.item_setting_copy)
        PlayableTaskProvider(view as LinearLayout, 17)
    }
}
