// Stand-in for Firebase Auth's user (see FirebaseAuth): an in-memory account of the stand-in.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String password;
    String providerId;
    boolean anonymous;
    private String displayName;
    private Uri photoUrl;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password, String providerId) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
        this.providerId = providerId;
        this.anonymous = email == null && "firebase".equals(providerId);
    }

    public String getUid() { return uid; }
    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
    public Uri getPhotoUrl() { return photoUrl; }
    public String getPhoneNumber() { return null; }
    public String getProviderId() { return providerId; }
    public boolean isAnonymous() { return anonymous; }
    public boolean isEmailVerified() { return emailVerified; }

    /**
     * Lists only this user itself, where Firebase Auth lists one entry for each linked provider
     * along with the Firebase one.
     */
    public List<FirebaseUser> getProviderData() {
        return Collections.singletonList(this);
    }

    /**
     * forceRefresh is ignored and the token is unsigned; Firebase Auth hands back a token that
     * Google signs.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject payload = new JSONObject()
                    .put("iss", "stand-in")
                    .put("sub", uid)
                    .put("user_id", uid)
                    .put("email", email == null ? JSONObject.NULL : email)
                    .put("provider_id", providerId)
                    .put("iat", now)
                    .put("exp", now + 3600);
            String token = part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(payload.toString()) + ".";
            return Tasks.forResult(new GetTokenResult(token, now + 3600));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    /**
     * Only an email credential's password is checked, and only against this user's own password;
     * any other credential passes, unlike Firebase Auth, which verifies it.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (credential instanceof EmailAuthCredential && !((EmailAuthCredential) credential).getPassword().equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid."));
        }
        return Tasks.forResult(null);
    }

    // No mail leaves this machine: the address counts as verified once the mail is asked for.
    public Task<Void> sendEmailVerification() {
        emailVerified = email != null;
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String newPassword) {
        password = newPassword;
        return Tasks.forResult(null);
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        auth.delete(this);
        return Tasks.forResult(null);
    }

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
