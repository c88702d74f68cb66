package ai.moises.ui.common

import ai.moises.ui.MainActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

// Holds the dialog when used for failures and the success callback when used for successes.
class TaskResultListener(
    val target: Any,
) : OnSuccessListener<Any?>, OnFailureListener {
    /**
     * Valid only when target is a ResetPasswordDialog; any other target throws ClassCastException
     * here.
     */
    override fun onFailure(exception: Exception) {
        val dialog = target as ResetPasswordDialog
        (dialog.context as? MainActivity)?.let {
            it.showErrorMessage(exception)
        }
        dialog.dismiss()
    }

    /**
     * When registered for success, target must be a one-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as Function1<Any?, Unit>).invoke(result)
    }
}
