/*
 * Base fragment that inflates the effects layout, turns off swiping on its pager and links the
 * effect selector to it, so the shown page follows the selected effect. setEffectItems uses
 * viewBinding, so it must be called after onCreateView. It fills the selector and creates the
 * pager adapter, whose pages come from the subclass's getFragmentForPosition.
 */
package ai.moises.ui.effectscontainer

import ai.moises.ui.common.effectselector.EffectItem
import ai.moises.ui.common.effectselector.EffectSelectorView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import ai.moises.databinding.EffectsContainerBinding

abstract class EffectsContainerFragment : Fragment() {

    lateinit var viewBinding: EffectsContainerBinding

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = EffectsContainerBinding.inflate(
        inflater,
        container,
        false
    ).also {
        // viewBinding is assigned only here, so reading it before onCreateView throws
        // UninitializedPropertyAccessException.
        viewBinding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.effectsPager.run {
            setPageTransformer(EffectsPageTransformer())
            isUserInputEnabled = false
        }
        // Kind 1 sends selections to this fragment's viewBinding pager.
        viewBinding.effectSelector.listeners.add(EffectsPageChangeListener(this, 1))
    }

    abstract fun getFragmentForPosition(position: Int): Fragment

    fun setEffectItems(items: List<EffectItem>) {
        viewBinding.effectSelector.setItems(items)
        // The pager adapter is only created once, for the first non-empty list
        if ((viewBinding.effectsPager.adapter?.itemCount ?: 0) <= 0 && items.isNotEmpty()) {
            // If the first non-empty list has 3 items and a later one has 5, the pager keeps 3
            // pages while the selector shows 5. An empty list leaves the pager with no adapter.
            viewBinding.effectsPager.adapter = EffectsPagerAdapter(
                parentFragment = this,
                itemCount = items.size,
                onPositionSelected = ::getFragmentForPosition,
            )
        }
    }
}
