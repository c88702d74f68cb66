/*
 * Reads premium access to wheel mixer controllers once and caches it in hasPremiumAccess.
 */
package ai.moises.ui.metronomespeedcontrols

internal suspend fun MetronomeSpeedControlsViewModel.setupPremiumContentAccess() {
    hasPremiumAccess = getHasPremiumAccessToWheelMixerControllersInteractor.invoke()
}
