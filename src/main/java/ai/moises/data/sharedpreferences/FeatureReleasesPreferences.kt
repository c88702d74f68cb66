package ai.moises.data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The feature releases kept on the device: the release last fetched to be presented and the names
 * of the features already presented.
 */
class FeatureReleasesPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("feature_releases_preferences", Context.MODE_PRIVATE)
}
