/*
 * Keeps user flags in two stores: a private SharedPreferences file written with synchronous
 * commits, and a DataStore written and read through suspend calls and flows. The two flows wrap
 * dataStore.data in collectors that turn each snapshot into one Boolean with its own default. The
 * atomic flags and booleanState live only in memory, so they reset whenever an instance is built.
 * Construction stores the object in the companion's instance field, which is null before the first
 * construction and then holds the most recently built object.
 */
package ai.moises.data.sharedpreferences.userstore

import ai.moises.data.model.AudioExtension
import ai.moises.data.model.InstallationInfo
import ai.moises.data.model.UserAuthProvider
import ai.moises.extension.StringUtils
import ai.moises.extension.toJsonDefault
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineDispatcher

@SuppressLint("CommitPrefEdits")
class UserSharedPreferencesImpl(
    dispatcher: CoroutineDispatcher,
    context: Context,
    private val dataStore: DataStore<Preferences>,
) : UserStore {
    /**
     * Every SharedPreferences read and write in this class goes to this one file.
     */
    override val sharedPreferences =
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    /**
     * Held in memory only, so it is true again each time an instance is created.
     */
    val autoConnectBluetooth = AtomicBoolean(true)
    /** Whether the new paywall A/B test exposure is still to be reported (once per run). */
    val isNewPaywallAbTestPending = AtomicBoolean(true)
    /**
     * Held in memory only, so a new instance starts at false.
     */
    val booleanState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // The sign-in screens' marketing e-mail switch (booleanState) is the choice that the opt-in
    // after sign-in sends: one value, under the names both sides use.
    override fun getEnableEmailMarketingIfNeeded() = booleanState.value

    override fun setEnableEmailMarketingIfNeeded(value: Boolean) { booleanState.value = value }

    init {
        // Each construction overwrites the shared field, so code reading instance gets the most
        // recently built object.
        instance = this
    }

    /**
     * This is a cold flow: each collector starts its own collection of dataStore.data and gets one
     * value per snapshot, even when the flag itself is unchanged.
     */
    override val welcomeFlow = kotlinx.coroutines.flow.flow<Boolean> {
        dataStore.data.collect(NeedToShowOnboardingCollector(this, this@UserSharedPreferencesImpl))
    }

    /**
     * Emits the skills-and-goals flag for each DataStore snapshot, false when the key is unset.
     */
    override val latestPlaylistUploadsFlow = kotlinx.coroutines.flow.flow<Boolean> {
        dataStore.data.collect(OnboardingSkillsAndGoalsCollector(this))
    }

    /**
     * Returns null when nothing is stored; otherwise the stored JSON string is parsed into
     * InstallationInfo.
     */
    fun getInstallationInfo(): InstallationInfo? {
        return sharedPreferences.getString("installation_info", null)
            ?.let {
                StringUtils.parseJson(
                    InstallationInfo::class.java,
                    it
                )
            }
    }

    override suspend fun getJamSessionBannerWasShown(): Boolean {
        // first() takes only the current snapshot and stops collecting; an unset key counts as
        // false.
        return dataStore.data.map { it[jamSessionBannerKey] }.first() ?: false
    }

    // Writes to this class's own preferences, not to the receiver.
    fun SharedPreferences.putBoolean(key: String, value: Boolean) {
        // Because commit is true, the write happens synchronously on the calling thread.
        sharedPreferences.edit(commit = true) { putBoolean(key, value) }
    }

    /**
     * SharedPreferences has no putBoolean of its own, so this call resolves to the member
     * extension above and commits synchronously.
     */
    override fun putBoolean(key: String, value: Boolean) = sharedPreferences.putBoolean(key, value)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    /** Marks whether the user's instrument skills still have to reach the server. */
    fun setNeedToSyncData(needToSync: Boolean) = putBoolean("NEED_TO_UPDATE_INSTRUMENTS_SKILLS_LIST", needToSync)

    override suspend fun setJamSessionBannerWasShown() {
        // The edit suspends until the change is stored, after which collectors of dataStore.data
        // see the new snapshot.
        dataStore.edit {
            it[jamSessionBannerKey] = true
        }
    }

    /**
     * A null provider is stored as an empty string rather than removing the key, so a later read
     * finds a present but empty value.
     */
    fun setLastAuthChoice(platform: UserAuthProvider?) {
        sharedPreferences.edit(commit = true) {
            putString("last_auth_choice", platform?.value ?: "")
        }
    }

    /**
     * The value is stored as JSON from toJsonDefault, so whatever reads it back has to parse JSON.
     */
    fun setLastSelectedExportedExtension(value: AudioExtension) {
        sharedPreferences.edit(commit = true) {
            putString(
                "USER_LAST_SELECTED_EXPORTED_EXTENSION",
                value.toJsonDefault()
            )
        }
    }

    /**
     * Once this key is written, welcomeFlow uses it instead of the SharedPreferences fallback.
     */
    suspend fun setNeedToShowOnboarding(needToShow: Boolean) {
        dataStore.edit {
            it[needToShowOnboardingKey] = needToShow
        }
    }

    override fun setShowNewMixerOnboardingTutorial(show: Boolean) {
        sharedPreferences.edit(commit = true) {
            putBoolean("SHOW_NEW_MIXER_ONBOARDING_TUTORIAL", show)
        }
    }

    override fun setUserFirstMixerOpen(isFirstMixerOpen: Boolean) {
        sharedPreferences.edit(commit = true) {
            putBoolean("USER_FIRST_MIXER_OPEN", isFirstMixerOpen)
        }
    }

    /**
     * Only clears the flag; no method in this class sets it to true.
     */
    override fun resetWaitingEmailValidation() {
        sharedPreferences.edit(commit = true) {
            putBoolean("waiting_email_validation", false)
        }
    }

    /**
     * Update client preferences to store whether the user has finished the skills and goals
     * walkthrough.
     */
    suspend fun updateFinishedOnboardingSkillsAndGoals(finished: Boolean) {
        // Collectors of latestPlaylistUploadsFlow receive the new value once the edit completes.
        dataStore.edit {
            it[onboardingSkillsAndGoalsKey] = finished
        }
    }

    /**
     * Update client preferences to check if user has already seen section tutorial.
     */
    suspend fun updateShouldShowSectionsTutorial() {
        // Only ever writes false; no method here sets the key back to true.
        dataStore.edit {
            it[showSectionsTutorialKey] = false
        }
    }

    /**
     * Update client preferences to check if user has already seen sections introduction tutorial.
     */
    suspend fun updateWasSongSectionsIntroduced() {
        // Always writes true, so repeated calls leave the stored value unchanged.
        dataStore.edit {
            it[songSectionsIntroducedKey] = true
        }
    }

    /**
     * The keys are public so the collectors read the same entries that the setters write.
     */
    companion object {
        val onboardingSkillsAndGoalsKey = booleanPreferencesKey("onboarding_skills_and_goals")
        val showSectionsTutorialKey = booleanPreferencesKey("show_sections_tutorial")
        val songSectionsIntroducedKey = booleanPreferencesKey("song_sections_introduced")
        private val showDemoPlaylistKey = booleanPreferencesKey("show_demo_playlist")
        val jamSessionBannerKey = booleanPreferencesKey("jam_session_banner")
        val needToShowOnboardingKey = booleanPreferencesKey("need_to_show_onboarding")

        var instance: UserSharedPreferencesImpl? = null
    }
}

/** The name the playlist screen gives this class. */
typealias UserSharedPreferences = UserSharedPreferencesImpl
