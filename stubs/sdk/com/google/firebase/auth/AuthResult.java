// Stand-in for Firebase Auth's sign-in result (see FirebaseAuth).
package com.google.firebase.auth;

/**
 * AuthResult is an interface in Firebase Auth, but here it is a class that only this package can
 * build.
 */
public class AuthResult {
    private final FirebaseUser user;
    private final AuthCredential credential;
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(FirebaseUser user, AuthCredential credential, AdditionalUserInfo additionalUserInfo) {
        this.user = user;
        this.credential = credential;
        this.additionalUserInfo = additionalUserInfo;
    }

    public FirebaseUser getUser() { return user; }
    public AuthCredential getCredential() { return credential; }
    public AdditionalUserInfo getAdditionalUserInfo() { return additionalUserInfo; }
}
