package ai.moises.domain.interactor.getcompassesstateInteractor

/** The name the view models use for [GetCompassesStateInteractor]. */
typealias CompassesPager = GetCompassesStateInteractor
