package app.accessibility

import ai.moises.R
import ai.moises.ui.common.SettingItemView
import ai.moises.ui.common.SkillLevelOptionView
import ai.moises.ui.common.profileoption.ProfileOptionView
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Applies a custom view's XML styling: the style its tag names in the layout (applyAttributes,
 * applyAttributeSet, read) or a style resource given in code (applyStyle). The kind number tells
 * the calling view apart; target is the view the style lands on when it is not the view itself.
 */
class AttributeApplier @JvmOverloads constructor(
    val kind: Int,
    private val view: View,
    private val target: View = view
) {
    constructor(view: View) : this(-1, view)
    constructor(view: View, target: View) : this(-1, view, target)

    /**
     * Applies the style that the view's tag in the layout names (style="..."), if any, and the
     * title a settings row (kind 15) or profile option (kind 0) is given there, and a skill level
     * option's (kind 16) title and description.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        val style = attrs?.styleAttribute ?: 0
        if (style != 0) applyStyle(style)
        when (view) {
            is SettingItemView -> view.setTitle(title(attrs, R.styleable.SettingItemView, R.styleable.SettingItemView_title))
            is ProfileOptionView -> view.setTitle(title(attrs, R.styleable.ProfileOptionView, R.styleable.ProfileOptionView_title))
            is SkillLevelOptionView -> {
                view.setTitle(title(attrs, R.styleable.SkillLevelOptionView, R.styleable.SkillLevelOptionView_title))
                view.setDescription(title(attrs, R.styleable.SkillLevelOptionView, R.styleable.SkillLevelOptionView_description))
            }
        }
    }

    private fun title(attrs: AttributeSet?, styleable: IntArray, index: Int): String? {
        val styled = view.context.obtainStyledAttributes(attrs, styleable)
        return styled.getString(index).also { styled.recycle() }
    }

    fun applyAttributeSet(attrs: AttributeSet?) = applyAttributes(attrs)

    fun read(attrs: AttributeSet?) = applyAttributes(attrs)

    /**
     * A text view takes the style as its text appearance; any view takes the style's background,
     * alpha and (for images) tint.
     */
    fun applyStyle(styleRes: Int) {
        if (target is TextView) TextViewCompat.setTextAppearance(target, styleRes)
        val a = target.context.obtainStyledAttributes(
            styleRes,
            intArrayOf(android.R.attr.background, android.R.attr.tint, android.R.attr.alpha) // ascending, as obtainStyledAttributes needs
        )
        try {
            a.getDrawable(0)?.let { target.background = it }
            if (a.hasValue(2)) target.alpha = a.getFloat(2, 1f)
            if (target is ImageView) a.getColorStateList(1)?.let { target.imageTintList = it }
        } finally {
            a.recycle()
        }
    }
}
