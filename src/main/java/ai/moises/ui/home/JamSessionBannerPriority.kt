/*
 * Sets banner priority to JamSession while a session is active; otherwise clears it.
 */
package ai.moises.ui.home

import ai.moises.domain.interactor.bannerspriorityinteractor.BannerPriorityType

fun HomeViewModel.updateJamSessionBanner(isJamSessionActive: Boolean) {
    bannerPriority.value = if (isJamSessionActive) BannerPriorityType.JamSession else null
}
