/*
 * Waits until the activity is resumed, then removes the verify-email dialog through
 * RemoveVerifyEmailDialog.
 */
package ai.moises.ui

import ai.moises.extension.doWhenActivityResumed

internal class VerifyEmailDialogRemoveRef(
    private val `receiver`: MainActivity
): Function0<Unit> {
    public override fun invoke() {
        `receiver`.doWhenActivityResumed(
      block = RemoveVerifyEmailDialog(`receiver`)
    )
    }
}
