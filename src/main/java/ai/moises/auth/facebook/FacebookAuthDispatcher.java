/*
 * Keeps the FacebookAuthProvider passed to its constructor in the public final field
 * callbackManagerProvider and adds nothing else to ActivityResultDispatcherBase.
 */
package ai.moises.auth.facebook;

import ai.moises.utils.activityresultdispatcher.ActivityResultDispatcherBase;

public final class FacebookAuthDispatcher
extends ActivityResultDispatcherBase {
    public final FacebookAuthProvider callbackManagerProvider;

    public FacebookAuthDispatcher(FacebookAuthProvider facebookAuthProvider) {
        this.callbackManagerProvider = facebookAuthProvider;
    }
}
