package ai.moises.domain.interactor.getdayoneofferremainingtime

/** The name its callers use for [GetDayOneOfferRemainingTimeImpl]. */
typealias GetDayOneOfferRemainingTime = GetDayOneOfferRemainingTimeImpl
