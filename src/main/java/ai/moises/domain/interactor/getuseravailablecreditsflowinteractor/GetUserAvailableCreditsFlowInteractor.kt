package ai.moises.domain.interactor.getuseravailablecreditsflowinteractor

/** The name its callers use for [GetUserAvailableCreditsFlowInteractorImpl]. */
typealias GetUserAvailableCreditsFlowInteractor = GetUserAvailableCreditsFlowInteractorImpl
