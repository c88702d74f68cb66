/*
 * A setting row with a check icon whose visibility follows the view's selected state. The init
 * block appends the check-icon layout to the base row, throws if the icon is missing, and keeps it
 * as the secondary view of a TaggedHolder, which setSelected reads back.
 */
package ai.moises.ui.common

import ai.moises.R
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.util.TaggedHolder
import viewutil.ViewHelpers

class SettingItemCheckView(context: Context, attrs: AttributeSet?) : SettingItemView(context, attrs, 0) {
    private val checkBinding: TaggedHolder

    init {
        val view = inflateAndAdd(R.layout.item_setting_check_icon)
        val checkIcon = ViewHelpers.findChildViewById(R.id.setting_check_icon, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.setting_check_icon)}",
            )
        checkBinding = TaggedHolder(16, view as FrameLayout, checkIcon)
    }

    override fun setSelected(selected: Boolean) {
        // The selected state is stored first, and then the check icon is shown only while the row
        // is selected.
        super.setSelected(selected)
        (checkBinding.secondary as AppCompatImageView).isVisible = selected
    }
}
