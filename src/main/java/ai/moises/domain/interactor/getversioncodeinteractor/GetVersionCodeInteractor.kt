package ai.moises.domain.interactor.getversioncodeinteractor

/**
 * The app-version interactor that BannersPriorityInteractor is built with (the factory's u0(23));
 * the banner checks call no member on it.
 */
class GetVersionCodeInteractor
