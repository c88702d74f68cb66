// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): a plain
// sign-in service that keeps its accounts in memory. Email accounts check their password and
// refuse a wrong one or a taken email with the exceptions the app catches; anonymous users can be
// linked to a credential; federated credentials (Google, Facebook, Twitter) sign in the account
// kept for their provider and token (the web flow of an OAuth provider starts GenericIdpActivity and
// signs in the account kept for the provider's user that the provider's page names). ID tokens are unsigned JWTs ("alg":"none") whose payload
// carries the uid as "user_id" and "sub", for the backend stand-in to read.
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    // email -> account, and "provider:token" -> account for federated sign-in
    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byFederatedId = new HashMap<>();
    private final List<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();
    private final List<IdTokenListener> idTokenListeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;
    private TaskCompletionSource<AuthResult> webSignIn;
    private String webProviderId;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the app and hands back the one shared instance, where Firebase Auth keeps one
     * instance per FirebaseApp.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Every task here is already complete when it is returned, because each result comes from the
     * in-memory maps; Firebase Auth completes its tasks later, once its server answers.
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser != null && currentUser.isAnonymous()) {
            return Tasks.forResult(new AuthResult(currentUser, null, new AdditionalUserInfo("firebase", false)));
        }
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString(), null, null, "firebase");
        return Tasks.forResult(setCurrent(user, new AuthCredential("firebase", "anonymous"), true));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        try {
            checkNewEmailAccount(email, password);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString(), email, password, EmailAuthProvider.PROVIDER_ID);
        byEmail.put(key(email), user);
        return Tasks.forResult(setCurrent(user, EmailAuthProvider.getCredential(email, password), true));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /**
     * A federated credential is taken as it is, with no check of its token against the provider,
     * so an unknown provider and token pair makes a new account as a first sign-in would.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            if (credential instanceof EmailAuthCredential) {
                EmailAuthCredential email = (EmailAuthCredential) credential;
                FirebaseUser user = byEmail.get(key(email.getEmail()));
                if (user == null) {
                    throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
                }
                if (!user.password.equals(email.getPassword())) {
                    throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.");
                }
                return Tasks.forResult(setCurrent(user, credential, false));
            }
            FirebaseUser user = byFederatedId.get(credential.federatedId());
            boolean isNew = user == null;
            if (isNew) {
                user = new FirebaseUser(this, UUID.randomUUID().toString(), null, null, credential.getProvider());
                byFederatedId.put(credential.federatedId(), user);
            }
            return Tasks.forResult(setCurrent(user, credential, isNew));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    // Links an anonymous (or other) user to the credential, keeping its uid.
    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        try {
            if (credential instanceof EmailAuthCredential) {
                EmailAuthCredential email = (EmailAuthCredential) credential;
                checkNewEmailAccount(email.getEmail(), email.getPassword());
                user.email = email.getEmail();
                user.password = email.getPassword();
                byEmail.put(key(email.getEmail()), user);
            } else {
                if (byFederatedId.containsKey(credential.federatedId())) {
                    throw new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.");
                }
                byFederatedId.put(credential.federatedId(), user);
            }
            user.anonymous = false;
            user.providerId = credential.getProvider();
            return Tasks.forResult(setCurrent(user, credential, false));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    // Web sign-in flows (Twitter and other OAuth providers) start the web sign-in screen; the
    // provider's user it is given back signs in (finishWebSignIn).
    public synchronized Task<AuthResult> startActivityForSignInWithProvider(Activity activity, FederatedAuthProvider provider) {
        webSignIn = new TaskCompletionSource<>();
        webProviderId = provider.getProviderId();
        activity.startActivity(new Intent(activity, GenericIdpActivity.class).putExtra(GenericIdpActivity.EXTRA_PROVIDER_ID, webProviderId));
        return webSignIn.getTask();
    }

    // Ends the web flow in progress: signed in with the provider's user, or canceled without one.
    synchronized void finishWebSignIn(String providerUser) {
        TaskCompletionSource<AuthResult> flow = webSignIn;
        webSignIn = null;
        if (flow == null) return;
        if (providerUser == null) {
            flow.setException(new FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "The web operation was canceled by the user."));
            return;
        }
        Task<AuthResult> result = signInWithCredential(new AuthCredential(webProviderId, providerUser));
        if (result.isSuccessful()) flow.setResult(result.getResult());
        else flow.setException(result.getException());
    }

    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    /**
     * Checks only that the account exists and sends no mail, unlike Firebase Auth, which mails the
     * reset link.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!byEmail.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        return Tasks.forResult(null);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    synchronized void delete(FirebaseUser user) {
        if (user.email != null) byEmail.remove(key(user.email));
        byFederatedId.values().removeIf(u -> u == user);
        if (currentUser == user) signOut();
    }

    /**
     * The listener runs at once on the caller's thread, and later from within each sign-in and
     * sign-out; Firebase Auth calls its listeners on the main thread.
     */
    public void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        authStateListeners.remove(listener);
    }

    public void addIdTokenListener(IdTokenListener listener) {
        idTokenListeners.add(listener);
        listener.onIdTokenChanged(this);
    }

    public void removeIdTokenListener(IdTokenListener listener) {
        idTokenListeners.remove(listener);
    }

    private void checkNewEmailAccount(String email, String password) throws FirebaseAuthException {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            throw new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The given password is invalid.", "Password should be at least 6 characters");
        }
        if (byEmail.containsKey(key(email))) {
            throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
    }

    private AuthResult setCurrent(FirebaseUser user, AuthCredential credential, boolean isNewUser) {
        currentUser = user;
        notifyListeners();
        return new AuthResult(user, credential, new AdditionalUserInfo(credential.getProvider(), isNewUser));
    }

    private void notifyListeners() {
        for (AuthStateListener l : new ArrayList<>(authStateListeners)) l.onAuthStateChanged(this);
        for (IdTokenListener l : new ArrayList<>(idTokenListeners)) l.onIdTokenChanged(this);
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }
}
