package ai.moises.download

import kotlinx.coroutines.channels.Channel

/**
 * Class responsible for cancelling the download report channel once invoked.
 *
 * @property channel The Channel used to communicate the download reports.
 */
internal class DownloadTracksCancelHandler(
    private val channel: Channel<TrackDownloadReport>
) : (Throwable?) -> Unit {
    /**
     * Cancels the Channel, whatever the given cause is.
     */
    override fun invoke(throwable: Throwable?) {
        // Cancelling ends the listener's loop over this channel whether the cause is null or an
        // error.
        channel.cancel()
    }
}
