/*
 * Asks for audio focus with the helper's prebuilt request, and runs onSuccess only when focus is
 * granted.
 */
package ai.moises.utils.audiofocushelper

import android.media.AudioManager

fun AudioFocusHelperImpl.requestFocus(
    onFailed: () -> Unit = AudioFocusNoOpAction,
    onSuccess: () -> Unit,
) {
    // A null request leaves result null, which counts as a failure.
    val result = focusRequest.value?.let { audioManager.requestAudioFocus(it) }
    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) onSuccess() else onFailed()
}
