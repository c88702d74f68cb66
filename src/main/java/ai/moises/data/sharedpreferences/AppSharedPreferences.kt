package ai.moises.data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

/**
 * A plain preferences file of the app; [kind] picks which one: 0 keeps the campaign banner
 * state, 1 the count of sign-ups made on this device.
 */
class AppSharedPreferences(context: Context, kind: Int) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(if (kind == 0) "campaign_preferences" else "registration_preferences", Context.MODE_PRIVATE)
}
