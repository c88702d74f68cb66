/*
 * Base bottom sheet that adds the shared effects layout inside the sheet's own root view and links
 * the layout's effect selector to its pager, so picking an effect moves the pager to that page.
 * onCreateView and onViewCreated are final. Subclasses only provide page fragments through
 * getFragmentForPosition.
 */
package ai.moises.ui.effectscontainer

import ai.moises.ui.basebottomsheetdialog.BaseBottomSheetDialogFragment
import ai.moises.ui.common.effectselector.EffectSelectorView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import ai.moises.databinding.EffectsContainerBinding

abstract class EffectsContainerDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var containerBinding: EffectsContainerBinding

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        (root as? ViewGroup)?.let {
            // Attached to the root at once; if root is not a ViewGroup, containerBinding stays
            // uninitialised and onViewCreated throws.
            containerBinding = EffectsContainerBinding.inflate(
                LayoutInflater.from(it.context),
                it,
                true
            )
        }
        return root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerBinding.effectsPager.run {
            setPageTransformer(EffectsPageTransformer())
            // Swiping is turned off, so the page changes only through setCurrentItem calls made by
            // the selector listener.
            isUserInputEnabled = false
        }
        // Kind 0 makes the listener cast its owner to this dialog type and read containerBinding.
        containerBinding.effectSelector.listeners.add(EffectsPageChangeListener(this, 0))
    }

    abstract fun getFragmentForPosition(position: Int): Fragment
}
