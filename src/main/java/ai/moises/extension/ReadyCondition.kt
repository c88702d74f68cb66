package ai.moises.extension

import androidx.core.splashscreen.SplashScreen

/**
 * Keep-on-screen condition of the launcher splash (kind 1): the system splash stays up until the
 * splash activity hands over to MainActivity, as the splash activity draws no content of its own.
 * Kind 0 is the tutorial banner's page transformer, whose body stands nowhere; it keeps the
 * library's default (not kept).
 */
class ReadyCondition(private val kind: Int) : SplashScreen.KeepOnScreenCondition {

    override fun shouldKeepOnScreen(): Boolean = kind == 1
}
