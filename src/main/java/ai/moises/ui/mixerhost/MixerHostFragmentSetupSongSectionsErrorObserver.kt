/*
 * Turns song sections errors into user feedback: a connectivity error shows a default message and
 * is logged to analytics, a missing beats or vocals path shows the exception's message and calls
 * handleSongSectionsClick with isSwappable false, and a disabled-section error shows a banner. Any
 * other exception type matches no branch and is ignored.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsEvent
import ai.moises.analytics.AnalyticsManager
import ai.moises.exception.LostConnectionException
import ai.moises.exception.VocalsPathNotFoundException
import ai.moises.ui.MainActivity
import ai.moises.utils.BeatsPathNotFoundException
import ai.moises.utils.ConnectivityError
import ai.moises.utils.SongSectionDisabledError

internal class MixerHostFragmentSetupSongSectionsErrorObserver(
    private val mixerHostFragment: MixerHostFragment
) : (Exception) -> Unit {

    override fun invoke(exception: Exception): Unit = with(mixerHostFragment) {
        when (exception) {
            is ConnectivityError -> {
                if (mainActivity != null) {
                    MainActivity.showDefaultMessage()
                }
                // The event carries a new LostConnectionException, not the received error, and is
                // registered even when no activity is available.
                AnalyticsManager.register(
                    AnalyticsEvent(
                        name = "MixerHostFragment.songSectionsError",
                        exception = LostConnectionException()
                    )
                )
            }

            is BeatsPathNotFoundException,
            is VocalsPathNotFoundException -> {
                mainActivity?.let { MainActivity.showExceptionMessage(exception, it) }
                handleSongSectionsClick(isSwappable = false)
            }

            is SongSectionDisabledError -> {
                showSongSectionDisabledErrorBanner()
            }
        }
    }
}
