/*
 * Blocked-separation reason naming the paywall modal to show, possibly none.
 */
package ai.moises.domain.interactor.getblockedseparationreasoninteractor

import ai.moises.ui.common.paywalldialog.PaywallModalType

data class Paywall(val paywallModalType: PaywallModalType?) :
    BlockedSeparationReason()
