/*
 * Predicate that is true only for a non-null blocked-separation reason;
 * SeparationOptionClickReference passes it to observeWhen as the condition.
 */
package ai.moises.ui.changeseparationoption

import ai.moises.domain.interactor.getblockedseparationreasoninteractor.BlockedSeparationReason

internal object BlockedReasonPresenceCheck : (BlockedSeparationReason?) -> Boolean {

    override fun invoke(blockedSeparationReason: BlockedSeparationReason?): Boolean = blockedSeparationReason != null
}
