// Stand-in for Firebase Auth's credential (see FirebaseAuth): a provider and the token it gave.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() { return provider; }

    public String getSignInMethod() { return provider; }

    String federatedId() { return provider + ":" + token; }
}
