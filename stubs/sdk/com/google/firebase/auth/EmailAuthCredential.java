// Stand-in for Firebase Auth's email credential (see FirebaseAuth).
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;

    EmailAuthCredential(String email, String password) {
        super(EmailAuthProvider.PROVIDER_ID, email);
        this.email = email;
        this.password = password;
    }

    public String getEmail() { return email; }

    String getPassword() { return password == null ? "" : password; }
}
