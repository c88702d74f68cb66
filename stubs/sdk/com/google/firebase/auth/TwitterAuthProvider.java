// Stand-in for Firebase Auth's TwitterAuthProvider (see FirebaseAuth): builds the credential of "twitter.com".
package com.google.firebase.auth;

public final class TwitterAuthProvider {
    public static final String PROVIDER_ID = "twitter.com";

    private TwitterAuthProvider() {}

    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential(PROVIDER_ID, token);
    }
}
