package ai.moises.data.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The lyrics preferences kept on the device, handed to the task repository and the lyrics
 * languages interactor.
 */
class LyricsSharedPreferences(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("lyrics_preferences", Context.MODE_PRIVATE)
}
