package ai.moises.ui.effectscontainer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Page transformer of the effects pager: the page that comes in fades in as the old one fades out. */
internal class EffectsPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = (1f - abs(position)).coerceIn(0f, 1f)
    }
}
