// Stand-in for Firebase In-App Messaging's display (firebase-inappmessaging-display is not served
// here): no message server is reached, so no message is shown; dismissing drops the shown
// message's callbacks.
package com.google.firebase.inappmessaging.display;

import android.app.Activity;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public class FirebaseInAppMessagingDisplay {
    public FirebaseInAppMessagingDisplayCallbacks callbacks;

    public void dismissFiam(Activity activity) {
        callbacks = null;
    }
}
