package ai.moises.data.model

import ai.moises.data.model.userpreferences.UserPreferences
import android.net.Uri
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user as the backend describes it: profile, subscription, groups and preferences.
 */
data class User(
    val id: String,
    val premium: Boolean = false,
    val plan: String? = null,
    val email: String? = null,
    val displayName: String? = null,
    val pictureUrl: Uri? = null,
    val emailVerified: Boolean? = null,
    val cumulativeUsageDuration: Long? = null,
    val createdAt: Any? = null,
    val shouldIdentifyOnCIO: Boolean = false,
    val isOwner: Boolean = false,
    val userSubscription: UserSubscription? = null,
    val groups: List<Group> = emptyList(),
    val actionNeeded: UserActionNeeded? = null,
    val preferences: UserPreferences? = null,
    val featureFlags: UserFeatureFlags? = null,
) {
    val uuid: String get() = id
    val subscription: UserSubscription? get() = userSubscription
    val subscriptionActive: Boolean get() = userSubscription?.plan?.let { it != SubscriptionPlan.Free } ?: premium
    val isPro: Boolean get() = userSubscription?.plan == SubscriptionPlan.Pro
    val photoUrl: Uri? get() = pictureUrl
    val shouldIdentify: Boolean get() = shouldIdentifyOnCIO
    val userPreferences: UserPreferences? get() = preferences
    val monthlyUsage: Long? get() = cumulativeUsageDuration
    val capitalizedName: String?
        get() = displayName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    enum class SubscriptionPlan { Free, Premium, Pro }

    enum class BillingCycle(val value: String) { Monthly("monthly"), Yearly("yearly") }

    enum class SubscriptionSource { Android, Apple, Web }

    data class UserSubscription(
        val plan: SubscriptionPlan,
        val cycle: BillingCycle? = null,
        val source: SubscriptionSource? = null,
        val type: SubscriptionType? = null,
    ) {
        val subscriptionPlan: SubscriptionPlan get() = plan
        val billingCycle: BillingCycle? get() = cycle

        enum class SubscriptionType(val value: String) {
            Individual("individual"), GroupOwner("group_owner"), GroupMember("group_member"),
        }
    }

    companion object {
        /** The user of this session, null when nobody is signed in. */
        val mutableCurrentUser = MutableStateFlow<User?>(null)
        val currentUser: StateFlow<User?> get() = mutableCurrentUser

        /** The provider the user last signed in with. */
        var lastAuthProvider: UserAuthProvider? = null
    }
}
