/*
 * Turns FirebaseAuth emissions into FirebaseUser emissions, forwarding the current user upstream
 * and dropping emissions with no signed-in user.
 */
package ai.moises.ui

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.FlowCollector

class FirebaseUserCollector(
    private val upstream: FlowCollector<FirebaseUser>
) : FlowCollector<FirebaseAuth> {
    override suspend fun emit(value: FirebaseAuth) {
        value.currentUser?.let { upstream.emit(it) }
    }
}
