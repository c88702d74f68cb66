/*
 * Builds the app's User model from a user-details GraphQL response, handing groups, preferences,
 * feature flags and subscription source to their own mappers. A missing subscription leaves the
 * plan as Free and the optional subscription fields null.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.Group
import ai.moises.data.model.SubscriptionProvider
import ai.moises.data.model.User
import ai.moises.data.model.UserActionNeeded
import ai.moises.data.model.UserFeatureFlags
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.graphql.generated.UserDetailsQuery
import android.net.Uri
import android.os.Bundle

object UserMapper : DataMapper<Any, Any> {

    override fun map(context: Bundle?, data: Any): Any {
        val user = data as UserDetailsQuery.User
        // With no subscription details the source stays null; otherwise a missing gateway or name
        // is passed as an empty string, which SubscriptionSourceMapper maps to Web. shouldIdentify
        // and hasTermsToAccept default to false when absent.
        return User(
            id = user.id,
            subscriptionActive = user.subscription?.isPremium == true,
            store = user.subscription?.details?.providerGateway,
            email = user.email?.toString(),
            displayName = user.name,
            photoUrl = user.profilePictureUrl?.let { Uri.parse(it) },
            emailVerified = user.emailVerified,
            monthlyUsage = user.subscription?.currentMonthlyUsage?.toLong(),
            createdAt = user.createdAt,
            shouldIdentify = user.shouldIdentifyOnCIO ?: false,
            isPro = user.subscription?.isPro == true,
            subscription = User.UserSubscription(
                subscriptionPlan = when {
                    // Pro is checked first, so a subscription flagged both pro and premium maps to
                    // Pro; Free covers a null subscription or neither flag.
                    user.subscription?.isPro == true -> {
                        User.SubscriptionPlan.Pro
                    }

                    user.subscription?.isPremium == true -> {
                        User.SubscriptionPlan.Premium
                    }

                    else -> {
                        User.SubscriptionPlan.Free
                    }
                },
                billingCycle = User.BillingCycle.entries.find {
                    // billingCycle is null when no BillingCycle value equals the plan cycle.
                    it.value == user.subscription?.details?.planCycle
                },
                subscriptionSource = user.subscription?.details?.let { details ->
                    SubscriptionSourceMapper.map(
                        null,
                        SubscriptionProvider(
                            gateway = details.providerGateway ?: "",
                            name = details.providerName ?: "",
                        ),
                    ) as User.SubscriptionSource
                },
                subscriptionType = user.subscription?.subscriptionType?.let { subscriptionType ->
                    User.UserSubscription.SubscriptionType.entries.find {
                        // Subscription types match entries case-insensitively; an unknown type
                        // leaves subscriptionType null.
                        it.value.equals(
                            subscriptionType,
                            true,
                        )
                    }
                },
            ),
            groups = user.groups?.mapNotNull { remoteGroup ->
                remoteGroup?.let {
                    // Null entries in groups are skipped, and a missing groups list becomes empty.
                    GroupMapper.map(null, it)
                } as Group?
            } ?: emptyList(),
            actionNeeded = user.actionNeeded?.let { UserActionNeeded(it.hasTermsToAccept ?: false) },
            preferences = user.preferences?.userPreferencesFragment?.let {
                // Preferences are mapped only when the fragment is present, otherwise left null.
                UserPreferencesMapper.map(null, it) as UserPreferences?
            },
            featureFlags = user.featureFlags?.let {
                // Feature flags go through the FeatureFlagsMapper nested in ModelMapper; absent
                // flags leave featureFlags null.
                ModelMapper.FeatureFlagsMapper.map(null, it) as UserFeatureFlags?
            },
        )
    }
}
