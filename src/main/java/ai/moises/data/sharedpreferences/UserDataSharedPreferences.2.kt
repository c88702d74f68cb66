package ai.moises.data.sharedpreferences

import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.extension.parseJson
import ai.moises.extension.toJson

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stored in an encrypted preferences file. Every key ends with the user id, so each user's values
 * stay separate.
 */
class UserDataSharedPreferences(context: Context) :
    EncryptedPreferences(context, "users_data_crypto_preferences") {

    companion object {

        var instance: UserDataSharedPreferences? = null
    }

    private val customGson: Gson by lazy {
        ai.moises.core.stemcustomization.extension.createCustomGson()
    }

    // reads the stored preferences once and removes them afterwards
    suspend fun consumeOldUserPreferences(userId: String): UserPreferences? =
        withContext(Dispatchers.IO) {
            val key = "old_user_preferences_$userId"
            val userPreferences = sharedPreferences.getString(key, null)
                ?.parseJson(UserPreferences::class.java, customGson)
            // The key is removed even when parsing gave null, so a second call always returns
            // null. apply persists in the background, but later reads in this process already miss
            // the key.
            sharedPreferences.edit().remove(key).apply()
            userPreferences
        }

    suspend fun getDefaultSeparationOption(userId: String): TaskSeparationType? =
        withContext(Dispatchers.IO) {
            sharedPreferences.getString("default_separation_option_$userId", null)
                ?.parseJson(TaskSeparationType::class.java, customGson)
        }

    /**
     * Missing key gives an empty list. The TypeToken keeps the List<String> element type, which
     * erasure would otherwise lose.
     */
    suspend fun getInstrumentsSkills(userId: String): List<String> =
        withContext(Dispatchers.IO) {
            sharedPreferences.getString("instruments_skills_$userId", null)
                ?.let { json ->
                    customGson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                }
                .orEmpty()
        }

    suspend fun getUser(userId: String): User? =
        withContext(Dispatchers.IO) {
            sharedPreferences.getString("user_$userId", null)
                ?.parseJson(User::class.java, customGson)
        }

    suspend fun getUserAllRecentSearches(userId: String): List<String> =
        withContext(Dispatchers.IO) {
            sharedPreferences.getString("recent_searches_$userId", null)
                ?.let { json ->
                    customGson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                }
                .orEmpty()
        }

    suspend fun getUserGoals(userId: String): List<String> =
        withContext(Dispatchers.IO) {
            sharedPreferences.getString("user_goals_$userId", null)
                ?.let { json ->
                    customGson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                }
                .orEmpty()
        }

    suspend fun saveUser(user: User) =
        withContext(Dispatchers.IO) {
            // Keyed by user.id, the same key getUser reads. apply returns before the disk write
            // finishes.
            sharedPreferences.edit().putString("user_${user.id}", user.toJson(customGson)).apply()
        }

    suspend fun setDefaultSeparationOption(type: TaskSeparationType, userId: String) =
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putString("default_separation_option_$userId", type.toJson(customGson))
                .apply()
        }

    suspend fun setInstrumentsSkills(skills: List<String>, userId: String) =
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putString("instruments_skills_$userId", skills.toJson(customGson))
                .apply()
        }

    /**
     * Read back once by consumeOldUserPreferences, which deletes it afterwards.
     */
    suspend fun setOldUserPreferences(userId: String, preferences: UserPreferences) =
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putString("old_user_preferences_$userId", preferences.toJson(customGson))
                .apply()
        }

    suspend fun setUserGoals(goals: List<String>, userId: String) =
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putString("user_goals_$userId", goals.toJson(customGson))
                .apply()
        }

    /**
     * Replaces the whole stored list; nothing is merged with earlier searches.
     */
    suspend fun setUserRecentSearches(userId: String, searches: List<String>) =
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putString("recent_searches_$userId", searches.toJson(customGson))
                .apply()
        }
}
