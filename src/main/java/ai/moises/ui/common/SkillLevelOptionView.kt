/*
 * Inflates an option row with a title and a subtitle into this frame layout. It then applies
 * attributes through AttributeApplier and shows a hand cursor under a mouse pointer.
 */
package ai.moises.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.PointerIcon
import android.widget.FrameLayout
import app.accessibility.AttributeApplier
import ai.moises.databinding.ViewSkillLevelOptionBinding

internal class SkillLevelOptionView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private val binding = ViewSkillLevelOptionBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        AttributeApplier(16, this).applyAttributes(attrs)
        binding.root.pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
    }

    fun setDescription(description: String?) {
        // A null description clears the subtitle text.
        binding.subtitleView.text = description
    }

    fun setTitle(title: String?) {
        binding.titleView.text = title
    }
}
