package audioinfo

import android.content.Context
import android.media.AudioManager

/** The device's audio service, whose output sample rate and buffer size the native mixer takes. */
class AudioInfo(context: Context) {
    val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
}
