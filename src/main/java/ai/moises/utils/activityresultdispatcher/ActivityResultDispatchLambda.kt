/*
 * Forwards an activity result to a Facebook auth dispatcher's CallbackManager when invoked.
 */
package ai.moises.utils.activityresultdispatcher

import ai.moises.auth.facebook.FacebookAuthDispatcher
import android.content.Intent

internal class ActivityResultDispatchLambda(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?
): (ActivityResultDispatcherBase) -> Unit {

    override fun invoke(dispatch: ActivityResultDispatcherBase) {
        // Callers must pass a FacebookAuthDispatcher, because any other dispatcher makes this cast
        // throw.
        val callbackManager = (dispatch as FacebookAuthDispatcher).callbackManagerProvider.callbackManager
        // The Facebook CallbackManager hands the result to the callback registered for requestCode.
        callbackManager.value.onActivityResult(requestCode, resultCode, data)
    }
}
