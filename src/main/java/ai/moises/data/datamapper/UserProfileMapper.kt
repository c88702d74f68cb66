/*
 * Builds a User from a profile query result, handing preferences to UserPreferencesMapper and
 * feature flags to ModelMapper.FeatureFlagsMapper.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.User
import ai.moises.data.model.UserFeatureFlags
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.graphql.generated.UserProfileQuery
import android.net.Uri
import android.os.Bundle

object UserProfileMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any {
        val userProfile = param as UserProfileQuery.User
        // The email is converted to a string and the picture URL is parsed into a Uri; a null
        // source gives a null field in each case.
        return User(
            id = userProfile.id,
            email = userProfile.email?.toString(),
            displayName = userProfile.name,
            photoUrl = userProfile.profilePictureUrl?.let { item ->
                Uri.parse(item)
            },
            preferences = userProfile.preferences?.userPreferencesFragment?.let {
                // Runs only when the fragment is present, so absent preferences leave the field
                // null.
                UserPreferencesMapper.map(param = it) as UserPreferences
            },
            emailVerified = userProfile.emailVerified,
            featureFlags = userProfile.featureFlags?.let { featureFlags ->
                ModelMapper.FeatureFlagsMapper.map(null, featureFlags) as UserFeatureFlags
            }
        )
    }
}
