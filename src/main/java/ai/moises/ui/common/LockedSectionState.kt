package ai.moises.ui.common

import ai.moises.data.service.local.songsettings.LimitedFeatures

/**
 * The paywall lock state of the player's current task, one instance shared by the mixer screens
 * (the graph holds it as a singleton). limitedFeature is the last limited feature used.
 */
class LockedSectionState {
    var taskId: String? = null
    var limitedFeature: LimitedFeatures? = null
    var isDemo = false
    var isPremium = false
    var isLocked = false
    var isDismissed = false
    var isTimerStarted = false
    var isLockToolTipShown = false
    var isChordsLockToolTipShown = false
    var isTrimLocked = false
    var isEffectsLocked = false
    var isSpeedLocked = false
    var isPitchLocked = false
    var isTempoLocked = false
    var isLoopLocked = false
    var paywallShown = false
    var paywallTracked = false
}
