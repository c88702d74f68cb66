/*
 * Mirrors the count-in operator's counting state into the footer, closing the footer menu on every
 * emission.
 */
package ai.moises.ui.mixerhost

import ai.moises.player.countin.CountInOperatorImpl
import kotlinx.coroutines.flow.update

private suspend fun MixerHostViewModel.setupCountInListener() {
    (countInOperator as CountInOperatorImpl).isCountingIn.collect { countingIn ->
        footerUiState.update {
            it.copy(
                isMenuOpened = false,
                isCountingIn = countingIn
            )
        }
    }
}
