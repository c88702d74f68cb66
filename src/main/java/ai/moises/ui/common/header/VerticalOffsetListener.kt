/*
 * Forwards each app-bar offset change to HeaderToolbarLayout. It stores the offset before
 * refreshing the titles, so the title setter reuses it.
 */
package ai.moises.ui.common.header

import com.google.android.material.appbar.AppBarLayout
internal class VerticalOffsetListener(
    private val toolbarLayout: HeaderToolbarLayout
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, currentOffset: Int) {
        toolbarLayout.verticalOffset = currentOffset
        toolbarLayout.updateTitleVisibility(currentOffset, toolbarLayout.title)
    }
}
