package ai.moises.ui.effectscontainer

import ai.moises.ui.common.effectselector.EffectItem
import ai.moises.extension.CalendarMonthDate
import ai.moises.ui.common.effectselector.EffectSelectorView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.common.reflect.x_2

abstract class EffectsContainerFragment : Fragment() {

    lateinit var viewBinding: x_2

    /**
     * Inflated with attach false because the fragment manager adds the returned view itself.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = x_2.q(
        inflater,
        container,
        false
    ).also {
        viewBinding = it
    }.b as ConstraintLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewBinding.d as ViewPager2).run {
            setPageTransformer(CalendarMonthDate(0))
            // Swiping is off, so pages change only through the selector listener added next.
            isUserInputEnabled = false
        }
        (viewBinding.c as EffectSelectorView).listeners.add(EffectsPageChangeListener(this, 1))
    }

    abstract fun getFragmentForPosition(position: Int): Fragment

    /**
     * Must run after onCreateView, or viewBinding throws. A later list only refreshes the
     * selector: first three items, then five, leaves three pages.
     */
    fun setEffectItems(items: List<EffectItem>) {
        (viewBinding.c as EffectSelectorView).setItems(items)
        // The pager adapter is only created once, for the first non-empty list
        if (((viewBinding.d as ViewPager2).adapter?.itemCount ?: 0) <= 0 && items.isNotEmpty()) {
            (viewBinding.d as ViewPager2).adapter = EffectsPagerAdapter(
                parentFragment = this,
                itemCount = items.size,
                onPositionSelected = ::getFragmentForPosition,
            )
        }
    }
}
