/*
 * Wraps Firebase auth-state callbacks in a cold Flow; each collector registers its own listener,
 * removed when collection stops.
 */
package ai.moises.extension

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun FirebaseAuth.authState(): Flow<FirebaseAuth> = callbackFlow {
    val listener = FirebaseAuth.AuthStateListener { auth -> trySend(auth) }
    addAuthStateListener(listener)
    awaitClose { removeAuthStateListener(listener) }
}
