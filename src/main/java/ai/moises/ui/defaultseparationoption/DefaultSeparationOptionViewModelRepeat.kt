/*
 * Builds the default separation options list: during a regular trial each of the three separation
 * types is swapped for its premium form, the interactor's entries become list items, and the type
 * of the first unblocked item becomes the selection. The position is reset and the list is
 * published only after the selection is set.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.TaskSeparationType
import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason

/**
 * Moved aside unchanged from DefaultSeparationOptionViewModel: a repeat of GetListDefaultSeparation.kt
 * (the list built from interactor members and item fields that exist nowhere). Stays listed; the
 * view model runs the extension in GetListDefaultSeparation.kt.
 */
private abstract class DefaultSeparationOptionViewModelRepeat {
    private suspend fun getListDefaultSeparation() {
        // Checked once, so all three types and the interactor call below agree on the trial
        // status.
        val isRegularTrial = getBlockedSeparationReasonInteractor() is BlockedSeparationReason.RegularTrial
        val stmStemType =
            if (isRegularTrial) TaskSeparationType.STEMS_PREMIUM else TaskSeparationType.STEMS
        val stmInstrumentType =
            if (isRegularTrial) TaskSeparationType.INSTRUMENTS_PREMIUM else TaskSeparationType.INSTRUMENTS
        val stmSeparationType =
            if (isRegularTrial) TaskSeparationType.SEPARATION_PREMIUM else TaskSeparationType.SEPARATION

        val listDefaultSeparation = defaultSeparationOptionInteractor(
            stmStemType, stmInstrumentType, stmSeparationType, isRegularTrial
        ).map {
            SeparationOptionItem.SeparationTracksItem(
                detailText = it.subtitleId,
                titleId = it.titleId,
                isBlocked = it.isBlocked,
                taskSeparationType = it.removeTrackType,
                shouldShowLockIcon = it.shouldShowLockIcon,
                iconResId = it.iconId,
                hasDivider = it.hasDivider,
                detailLabel = it.labelId
            )
        }

        // Null when the list is empty or every item is blocked; a blocked item is never chosen as
        // the default.
        selectedSeparationType = listDefaultSeparation.firstOrNull { !it.isBlocked }?.taskSeparationType

        defaultPositionLiveData.value = 0

        separationOptionsLiveData.value = listDefaultSeparation
    }
}
