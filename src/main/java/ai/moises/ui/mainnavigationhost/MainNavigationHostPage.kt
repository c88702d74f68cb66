package ai.moises.ui.mainnavigationhost

import ai.moises.ui.recorder.RecorderFragment
import ai.moises.ui.tabnavigation.TabNavigationFragment
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** The pages of the main navigation host, at the positions where MainNavigationPagerAdapter puts them. */
enum class MainNavigationHostPage(val position: Int, val fragmentClass: KClass<out Fragment>) {
    Record(0, RecorderFragment::class),
    TabNavigation(1, TabNavigationFragment::class)
}
