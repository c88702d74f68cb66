package ai.moises.ui.effectscontainer

import ai.moises.ui.common.effectselector.SelectionListener

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves the effects pager to the position picked in the effect selector. kind decides whether
 * owner is read as the dialog container (0) or the fragment container (any other value), and an
 * owner of the wrong type throws on the cast.
 */
internal class EffectsPageChangeListener(private val owner: Fragment, private val kind: Int) :
    SelectionListener {

    override fun onSelected(position: Int) {
        when (kind) {
            0 -> ((owner as EffectsContainerDialogFragment).containerBinding.effectsPager).setCurrentItem(
                position
            )

            else -> ((owner as EffectsContainerFragment).viewBinding.effectsPager).setCurrentItem(position)
        }
    }
}
