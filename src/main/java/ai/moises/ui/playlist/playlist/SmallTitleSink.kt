/*
 * Forwards each selected small title into the view model's searchQueryLiveData.
 */
package ai.moises.ui.playlist.playlist

class SmallTitleSink(
    private val viewModel: PlaylistViewModel,
) : suspend (String) -> Unit {
    override suspend operator fun invoke(p1: String) {
        viewModel.searchQueryLiveData.value = p1
    }
}
