// Stand-in for Firebase In-App Messaging's display callbacks (com.google.firebase:firebase-inappmessaging
// is not served here): the members the app's code calls.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {
    enum InAppMessagingDismissType { UNKNOWN_DISMISS_TYPE, AUTO, CLICK, SWIPE }

    void messageDismissed(InAppMessagingDismissType dismissType);
}
