// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (see FirebaseAuth): an email or credential already in use.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String message) {
        super(errorCode, message);
    }
}
