package ai.moises.ui.playlist.playlist

internal class CancelUploadClickAction(
    private val fragment: PlaylistFragment,
) : (Long?) -> Unit {

    override fun invoke(uploadId: Long?) {
        // A null upload id is ignored and the view model is not called.
        if (uploadId != null) {
            fragment.viewModel.onCancelUploadClick(uploadId)
        }
    }

}
