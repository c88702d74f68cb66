/*
 * Routes each available-credits session state to a matching fragment callback. Every callback is
 * deferred until the fragment is resumed.
 */
package ai.moises.ui.mixer

import ai.moises.data.DataFailed
import ai.moises.data.DataLoaded
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.extension.doWhenFragmentResumed

internal class UserAvailableCreditsStateObserver(private val fragment: MixerFragment) : (SessionState) -> Unit {
    override fun invoke(state: SessionState) {
        // Loaded, stopped and failed states each get their own handler. A failure passes its
        // exception along, and any other state counts as not loading.
        when (state) {
            is DataLoaded -> {
                fragment.doWhenFragmentResumed {
                    onAvailableCreditsFetched()
                }
            }

            is StoppedSession -> {
                fragment.doWhenFragmentResumed {
                    onAvailableCreditsLoading()
                }
            }

            is DataFailed -> {
                fragment.doWhenFragmentResumed {
                    onAvailableCreditsFailed(state.exception)
                }
            }

            else -> fragment.doWhenFragmentResumed {
                onAvailableCreditsNotLoading()
            }
        }
    }
}
