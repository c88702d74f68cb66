package ai.moises.data.sharedpreferences.userstore

/**
 * The user's app flags kept on the device (implemented by UserSharedPreferencesImpl), with the
 * members its callers use; UserStore.java is its compiled form, which cannot declare the suspending
 * members.
 */
interface UserStore {
    fun setShowNewMixerOnboardingTutorial(show: Boolean)

    fun setUserFirstMixerOpen(isFirstMixerOpen: Boolean)

    fun resetWaitingEmailValidation()

    suspend fun getJamSessionBannerWasShown(): Boolean

    suspend fun setJamSessionBannerWasShown()

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /** Whether the user's email marketing preference is still to be sent; stored like the other flags. */
    fun getEnableEmailMarketingIfNeeded(): Boolean = getBoolean("enableEmailMarketingIfNeeded", false)

    fun setEnableEmailMarketingIfNeeded(value: Boolean) = putBoolean("enableEmailMarketingIfNeeded", value)

    /** Whether the welcome onboarding is still to be shown. */
    val welcomeFlow: kotlinx.coroutines.flow.Flow<Boolean>

    /** Whether the skills and goals walkthrough is finished. */
    val latestPlaylistUploadsFlow: kotlinx.coroutines.flow.Flow<Boolean>

    /** The "user_preferences" file the flags are kept in. */
    val sharedPreferences: android.content.SharedPreferences

    companion object {
        /** The store the app made, once it is made. */
        val instance: UserStore? get() = UserSharedPreferencesImpl.instance
    }
}
