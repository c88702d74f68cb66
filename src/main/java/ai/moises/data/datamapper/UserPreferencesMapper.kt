/*
 * Converts a UserPreferencesFragment into UserPreferences. It copies the email and push opt-ins
 * for the activity, updates and collaboration groups, along with the demo playlist setting.
 */
package ai.moises.data.datamapper

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.data.model.userpreferences.CommunicationTypeOptIns
import ai.moises.data.model.userpreferences.DemoPlaylistPreference
import ai.moises.data.model.userpreferences.UserPreferences
import ai.moises.graphql.generated.fragment.UserPreferencesFragment
import android.os.Bundle

object UserPreferencesMapper : DataMapper<Any?, Any?> {
    override fun map(mapperArg: Bundle?, param: Any?): Any {
        // The cast fails if param is of another type, and mapperArg is never read.
        val userPreferencesFragment = param as UserPreferencesFragment

        // A missing communication block or group leaves each opt-in null rather than false. A
        // missing demoPlaylist or hideFromLibrary sets hideFromPlaylist to false. The server field
        // hideFromLibrary is stored under the name hideFromPlaylist.
        val userPreferences = UserPreferences(
            communication = CommunicationPreferences(
                activity = CommunicationTypeOptIns(
                    email =  userPreferencesFragment.communication?.activity?.email ?: null,
                    push =  userPreferencesFragment.communication?.activity?.push ?: null,
                ),
                updates = CommunicationTypeOptIns(
                    email =  userPreferencesFragment.communication?.updates?.email ?: null,
                    push =  userPreferencesFragment.communication?.updates?.push ?: null,
                ),
                collaboration = CommunicationTypeOptIns(
                    email =  userPreferencesFragment.communication?.collaboration?.email ?: null,
                    push =  userPreferencesFragment.communication?.collaboration?.push ?: null,
                )
            ),
            demoPlaylist = DemoPlaylistPreference(
                hideFromPlaylist = userPreferencesFragment.demoPlaylist?.hideFromLibrary ?: false
            )
        )

        return userPreferences
    }
}
