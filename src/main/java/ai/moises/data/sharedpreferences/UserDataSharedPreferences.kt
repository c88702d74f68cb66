/*
 * Keeps per-user data (profile, goals, skills, recent searches, separation choice, old
 * preferences) as JSON strings in a preference store, under keys built from the user's uuid. Every
 * read and write first fetches the store from storeProvider, so while it yields null, reads return
 * null (or an empty list for searches) and writes are skipped. Most values go through the lazily
 * built customGson; goals, recent searches and old preferences use plain Gson or JSON helpers
 * instead.
 */
package ai.moises.data.sharedpreferences

import ai.moises.data.model.Goal
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.Skill
import ai.moises.data.model.SkillDeserializer
import ai.moises.data.model.SkillSerializer
import ai.moises.data.model.TaskSeparationType
import ai.moises.data.model.User
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.extension.DateOrUriDeserializer
import ai.moises.extension.DateOrUriSerializer
import ai.moises.extension.parseJson
import ai.moises.extension.parseJsonWithGson
import ai.moises.extension.toJsonDefault
import ai.moises.extension.toJsonWithType
import android.content.Context
import android.net.Uri
import app.prefs.PreferenceStore
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import okio.ByteString.Companion.toByteString

/**
 * storeProvider runs on every access rather than once, so a store that becomes available later is
 * picked up without rebuilding this object.
 */
class UserDataSharedPreferences private constructor(
    private val storeProvider: () -> PreferenceStore?,
) {

    /**
     * With the default null store, every getter returns null or empty and every setter does
     * nothing.
     */
    constructor(preferenceStore: PreferenceStore? = null) : this({ preferenceStore })

    /**
     * Stored in an encrypted preferences file; until the file is open, reads give null and writes
     * are dropped.
     */
    constructor(context: Context) : this(UsersDataEncryptedPreferences(context)::dataStore)

    private val preferenceStore: PreferenceStore?
        get() = storeProvider()

    private class UsersDataEncryptedPreferences(context: Context) :
        EncryptedPreferences(context, "users_data_crypto_preferences")

    companion object {
        var instance: UserDataSharedPreferences? = null
    }

    /**
     * Reads and then clears the entry, so a second call for the same uuid does not see the same
     * preferences again; clearing overwrites the key with an empty string rather than removing it.
     */
    suspend fun consumeOldUserPreferences(uuid: String): UserPreferences? {
        val oldUserPrefs = preferenceStore?.getString("user_old_user_prefs_$uuid")?.let {
            parseJson(UserPreferences::class.java, it)
        }
        setOldUserPreferences(uuid, null)
        return oldUserPrefs
    }

    suspend fun getDefaultSeparationOption(uuid: String): TaskSeparationType? {
        // The key suffix is the string form of okio's ByteString for the UTF-8 uuid.
        return preferenceStore?.getString("default_separation_option_${uuid.encodeToByteArray().toByteString()}")?.let { prefs ->
            parseJsonWithGson(prefs, TaskSeparationType::class.java, gson = customGson)
        }
    }

    /**
     * The safe cast gives null when the parsed value is not a List; element types are not checked,
     * and toList returns a separate list from the parsed one.
     */
    suspend fun getInstrumentsSkills(uuid: String): List<InstrumentSkill>? {
        return preferenceStore?.getString("instruments_skills_$uuid")?.let { userData ->
            val gson = customGson
            val cacheType = object : TypeToken<List<InstrumentSkill>>() {}.type
            val parsed: Any = gson.fromJson(userData, cacheType)
            parsed as? List<InstrumentSkill>
        }?.toList()
    }

    /**
     * The key is the bare id with no prefix, matching the uuid key that saveUser writes.
     */
    suspend fun getUser(id: String): User? {
        return preferenceStore?.getString(id)?.let { userData ->
            parseJsonWithGson(userData, User::class.java, gson = customGson)
        }
    }

    /**
     * Uses a plain Gson, not customGson, and turns a missing store or key into an empty list
     * instead of null.
     */
    suspend fun getUserAllRecentSearches(uuid: String): List<String> {
        val gson = Gson()
        return preferenceStore?.getString("recent_searches_$uuid")?.let { userData ->
            val cacheType = object : TypeToken<List<String>>() {}.type
            val parsed: Any = gson.fromJson(userData, cacheType)
            parsed as? List<String>
        }.orEmpty()
    }

    suspend fun getUserGoals(uuid: String): List<Goal>? {
        return preferenceStore?.getString("user_goals_$uuid")?.let { userData ->
            val gson = Gson()
            val cacheType = object : TypeToken<List<Goal>>() {}.type
            val parsed: Any = gson.fromJson(userData, cacheType)
            parsed as? List<Goal>
        }?.toList()
    }

    /**
     * A user whose uuid is null is not stored at all.
     */
    suspend fun saveUser(user: User) {
        user.uuid?.let { id ->
            preferenceStore?.putString(id, customGson.toJson(user))
        }
    }

    /**
     * The key must be encoded exactly as in getDefaultSeparationOption, or the saved value cannot
     * be read back. A null type is written as the JSON text null, which reads back as null.
     */
    suspend fun setDefaultSeparationOption(uuid: String, taskSeparationType: TaskSeparationType?) {
        preferenceStore?.putString("default_separation_option_${uuid.encodeToByteArray().toByteString()}", customGson.toJson(taskSeparationType))
    }

    suspend fun setInstrumentsSkills(uuid: String, instrumentSkills: List<InstrumentSkill>) {
        val gson = customGson
        val type = object : TypeToken<List<InstrumentSkill>>() {}.type
        preferenceStore?.putString("instruments_skills_$uuid", gson.toJson(instrumentSkills, type))
    }

    /**
     * A null value is stored as an empty string.
     */
    suspend fun setOldUserPreferences(uuid: String, userPreferences: UserPreferences?) {
        preferenceStore?.putString("user_old_user_prefs_$uuid", userPreferences?.toJsonDefault().orEmpty())
    }

    suspend fun setUserGoals(uuid: String, goals: List<Goal>) {
        val type = object : TypeToken<List<Goal>>() {}.type
        preferenceStore?.putString("user_goals_$uuid", goals.toJsonWithType(type))
    }

    suspend fun setUserRecentSearches(uuid: String, tasksIds: List<String>) {
        val type = object : TypeToken<List<String>>() {}.type
        preferenceStore?.putString("recent_searches_$uuid", tasksIds.toJsonWithType(type))
    }

    /**
     * Built once, on first use. Uri, Skill and Date each get a matching serializer and
     * deserializer, so values written with this instance can be read back through it.
     */
    private val customGson: Gson by lazy {
        GsonBuilder().apply {
            registerTypeAdapter(Uri::class.java, DateOrUriSerializer(1))
            registerTypeAdapter(Uri::class.java, DateOrUriDeserializer(1))
            registerTypeAdapter(Skill::class.java, SkillSerializer())
            registerTypeAdapter(Skill::class.java, SkillDeserializer())
            registerTypeAdapter(Date::class.java, DateOrUriSerializer(0))
            registerTypeAdapter(Date::class.java, DateOrUriDeserializer(0))
        }.create()
    }
}
