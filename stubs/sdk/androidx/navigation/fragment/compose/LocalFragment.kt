// Stand-in for androidx.navigation:navigation-fragment-compose (not served on Maven Central): the
// composition local through which a fragment hands itself to the composables it hosts
// (CompositionLocalProvider(LocalFragment provides fragment)). Reading it where no fragment was
// provided fails.
package androidx.navigation.fragment.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment

val LocalFragment: ProvidableCompositionLocal<Fragment> =
    staticCompositionLocalOf { error("LocalFragment: no fragment was provided to this composition") }
