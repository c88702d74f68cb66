/*
 * Pops the top back stack entry at once, but only when the upload track fragment is found; the
 * null check is written out explicitly.
 */
package ai.moises.ui

internal class UploadsLockedDialogCloseUploadTrackRef(
    private val `receiver`: MainActivity
): Function0<Unit> {
    public override fun invoke() {
        if (`receiver`.getSupportFragmentManager().findFragmentByTag("ai.moises.ui.search.UploadTrackFragment")
                != null) {
            `receiver`.getSupportFragmentManager().popBackStackImmediate()
        }
    }
}
