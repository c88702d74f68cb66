package ai.moises.domain.interactor.usertoken

/** The user's API token: the one stored on the device, and a fresh one from the API. */
interface UserTokenInteractor {
    fun getCurrentUserToken(): String?

    suspend fun refreshCurrentUserToken(): String?
}
