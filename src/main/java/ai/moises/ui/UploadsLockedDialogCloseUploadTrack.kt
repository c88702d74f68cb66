/*
 * Pops the top back stack entry at once, but only when a fragment tagged as the upload track
 * screen is found.
 */
package ai.moises.ui

internal class UploadsLockedDialogCloseUploadTrack(
    private val activity: MainActivity
): Function0<Unit> {
    override fun invoke() {
        activity.getSupportFragmentManager().findFragmentByTag("ai.moises.ui.search.UploadTrackFragment")?.let {
            activity.getSupportFragmentManager().popBackStackImmediate()
        }
    }
}
