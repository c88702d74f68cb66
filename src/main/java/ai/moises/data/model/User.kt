package ai.moises.data.model

import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.data.sharedpreferences.userstore.UserSharedPreferencesImpl
import android.net.Uri
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user as the backend describes it: profile, subscription, groups and preferences.
 */
data class User(
    val id: String,
    val email: String? = null,
    val displayName: String? = null,
    val photoUrl: Uri? = null,
    val emailVerified: Boolean? = null,
    val subscriptionActive: Boolean = false,
    val store: String? = null,
    val monthlyUsage: Long? = null,
    val actionNeeded: UserActionNeeded? = null,
    val featureFlags: UserFeatureFlags? = null,
    val createdAt: java.util.Date? = null,
    val shouldIdentify: Boolean = false,
    val isPro: Boolean = false,
    val subscription: UserSubscription? = null,
    val groups: List<Group> = emptyList(),
    val preferences: UserPreferences? = null,
    /** Whether the user is on a legacy plan; no query field fills it, so it stays null. */
    val isLegacy: Boolean? = null,
    /** Whether the user may not buy: nothing in the code tells it, so no user is, and every one goes through the paywall. */
    val isRestricted: Boolean = false,
) {
    val uuid: String get() = id
    val userPreferences: UserPreferences? get() = preferences
    val capitalizedName: String?
        get() = displayName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    enum class SubscriptionPlan { Free, Premium, Pro }

    enum class BillingCycle(val value: String) { Monthly("monthly"), Yearly("yearly") }

    enum class SubscriptionSource { Android, Apple, Web }

    data class UserSubscription(
        val subscriptionPlan: SubscriptionPlan?,
        val billingCycle: BillingCycle? = null,
        val subscriptionSource: SubscriptionSource? = null,
        val subscriptionType: SubscriptionType? = null,
    ) {
        enum class SubscriptionType(val value: String) {
            Individual("individual"), GroupOwner("group_owner"), GroupMember("group_member"),
        }
    }

    companion object {
        /** The user of this session, null when nobody is signed in. */
        val mutableCurrentUser = MutableStateFlow<User?>(null)
        val currentUser: StateFlow<User?> get() = mutableCurrentUser

        /** The provider the user last signed in with, as the sign-in keeps it (last_auth_choice). */
        val lastAuthProvider: UserAuthProvider?
            get() = UserAuthProvider.fromValue(UserSharedPreferencesImpl.instance?.sharedPreferences?.getString("last_auth_choice", null))
    }
}
