// Stand-in for Firebase Auth's web sign-in provider (see FirebaseAuth).
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
    public abstract String getProviderId();
}
