/*
 * A setting row that appends a navigation layout holding a secondary description text. The
 * string-resource overload resolves the id, passes null through, and delegates to the String
 * overload, which hides the view when the text is null or empty.
 */
package ai.moises.ui.common

import ai.moises.R
import ai.moises.scalaui.component.textview.ScalaUITextView
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ai.moises.databinding.ItemSettingNavigationBinding
import viewutil.ViewHelpers

class SettingNavigationItemView(context: Context, attrs: AttributeSet?) : SettingItemView(context, attrs, 0) {
    private val navigationBinding: ItemSettingNavigationBinding

    init {
        val view = inflateAndAdd(R.layout.item_setting_navigation)
        val description = ViewHelpers.findChildViewById(R.id.navigation_description, view) as ScalaUITextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.navigation_description)}",
            )
        navigationBinding = ItemSettingNavigationBinding(view as LinearLayout, description)
    }

    /**
     * A null resource id becomes null text, which hides the description.
     */
    fun setNavigationDescription(@StringRes text: Int?) {
        setNavigationDescription(
            text?.let { resources.getString(it) },
        )
    }

    fun setNavigationDescription(text: String?) {
        navigationBinding.description.apply {
            // Only null or empty text hides the view. Whitespace-only text stays visible.
            isVisible = text != null && text.isNotEmpty()
            this.text = text
        }
    }
}
