package auth

/** One way of signing the user in, run by AuthManager (for example to re-authenticate). */
interface SignInAction {
    suspend fun signIn()
}
