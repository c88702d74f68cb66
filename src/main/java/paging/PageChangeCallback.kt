package paging

import androidx.viewpager2.widget.ViewPager2

/** Hands each page the pager selects to [onSelected]; kind tells the pager that registers it apart. */
class PageChangeCallback(private val onSelected: (Int) -> Unit, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) = onSelected(position)
}
