/*
 * Treats any non-null blocked-separation reason as blocked. It serves as the observeWhen condition
 * in SeparationOptionClickHandler.
 */
package ai.moises.ui.defaultseparationoption

import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason

internal object SelectedOperationBlockedForFreeUserPredicate : (BlockedSeparationReason?) -> Boolean {
    override fun invoke(reason: BlockedSeparationReason?): Boolean = reason != null
}
