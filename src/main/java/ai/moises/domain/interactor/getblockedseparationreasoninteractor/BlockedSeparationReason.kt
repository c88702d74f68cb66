package ai.moises.domain.interactor.getblockedseparationreasoninteractor

/** Why a separation option can't be chosen: a paywall to show, or a subscription error. */
sealed class BlockedSeparationReason
