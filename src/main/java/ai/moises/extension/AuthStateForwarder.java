/*
 * Listens for Firebase auth state changes and passes each FirebaseAuth instance, along with the
 * producer scope given at construction, to a static helper on FirebaseAuthExtensionKt$authState$1.
 */
package ai.moises.extension;

import authstate.AuthStateListener;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthStateForwarder implements AuthStateListener {
    public final kotlinx.coroutines.channels.ProducerScope channel;

    public AuthStateForwarder(kotlinx.coroutines.channels.ProducerScope channel) {
        this.channel = channel;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        FirebaseAuthExtensionKt$authState$1.a(channel, firebaseAuth);
    }
}
