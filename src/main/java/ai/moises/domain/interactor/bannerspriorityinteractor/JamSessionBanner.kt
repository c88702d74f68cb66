package ai.moises.domain.interactor.bannerspriorityinteractor

/** The Home banner that opens the jam-session setlist. */
object JamSessionBanner : BannerPriorityState()
