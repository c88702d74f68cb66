package ai.moises.extension

import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.viewpager2.widget.ViewPager2

/**
 * Keep-on-screen condition of the launcher splash (kind 1): the system splash stays up until the
 * splash activity hands over to MainActivity, as the splash activity draws no content of its own.
 * Kind 0 is the tutorial banner's page transformer, whose body stands nowhere: it leaves each page
 * where the pager lays it out (the pager's own behaviour), and keeps the splash's default (not
 * kept).
 */
class ReadyCondition(private val kind: Int) : SplashScreen.KeepOnScreenCondition, ViewPager2.PageTransformer {

    override fun shouldKeepOnScreen(): Boolean = kind == 1

    override fun transformPage(page: View, position: Float) {}
}
