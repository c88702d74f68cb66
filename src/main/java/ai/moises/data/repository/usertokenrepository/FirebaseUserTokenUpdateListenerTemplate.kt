package ai.moises.data.repository.usertokenrepository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.zzaf
import firebaseapp.FirebaseAppHolder
import idtoken.DeleteAccountConfirmActionViewModel
import idtoken.TokenResult

abstract class FirebaseUserTokenUpdateListenerTemplate : UserTokenMarker, DeleteAccountConfirmActionViewModel {
    override fun onIdTokenChanged(firebaseAuth: FirebaseAuth) {
        // Does nothing when there is no current user.
        val currentUser = firebaseAuth.f ?: return
        FirebaseAuth.getInstance(FirebaseAppHolder.getInstance((currentUser as zzaf).c)).e(currentUser, false)
            .addOnSuccessListener(FunctionCallback { result ->
                val deviceId = (currentUser as zzaf).b.a
                val token = (result as TokenResult).token
                // Only works for subclasses that are also UserTokenSuccess; any other subclass
                // fails this cast.
                val listener = this as UserTokenSuccess
                // A null token leaves the stored value unchanged.
                if (token != null) {
                    UserTokenRepositoryImpl.saveToken(listener.repository, deviceId, token)
                }
            })
    }
}
