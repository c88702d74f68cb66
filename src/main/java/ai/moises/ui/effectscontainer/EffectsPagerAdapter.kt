package ai.moises.ui.effectscontainer

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Gives the effects pager a fixed number of pages and builds each page fragment when it is needed
 * by calling the given function with its position. The pages are managed under the parent
 * container fragment.
 */
internal class EffectsPagerAdapter(
    parentFragment: EffectsContainerFragment,
    private val itemCount: Int,
    private val onPositionSelected: (position: Int) -> Fragment,
) : FragmentStateAdapter(parentFragment) {

    /**
     * The count is set at construction and does not change when later item lists arrive.
     */
    override fun getItemCount() = itemCount

    override fun createFragment(position: Int) = onPositionSelected(position)
}
