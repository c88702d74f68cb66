package ai.moises.utils.activityresultdispatcher

import B7.g
import ai.moises.auth.facebook.FacebookAuthDispatcher
import android.content.Intent

internal class ActivityResultDispatchLambda(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?
): (ActivityResultDispatcherBase) -> Unit {

    override fun invoke(dispatch: ActivityResultDispatcherBase) {
        // Throws ClassCastException unless dispatch is a FacebookAuthDispatcher.
        val callbackManager =
            (dispatch as FacebookAuthDispatcher).callbackManagerProvider.callbackManager.value as B7.h_2
        // Looks in the instance map first, then in the shared map while holding its lock. If
        // neither has requestCode, nothing is notified.
        val activityListener =
            callbackManager.a[requestCode] as g?
                ?: synchronized(B7.h_2.b) {
                    B7.h_2.c[requestCode] as g?
                }

        activityListener?.a(data, resultCode)
    }
}
