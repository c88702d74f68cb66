package ai.moises.domain.interactor.setcurrentplayabletaskinteractor

/** The name its callers use for [SetCurrentPlayableTaskInteractorImpl]. */
typealias SetCurrentPlayableTaskInteractor = SetCurrentPlayableTaskInteractorImpl
