package ai.moises.download

import kotlinx.coroutines.channels.Channel

/**
 * Class responsible for closing the download report channel once invoked.
 *
 * @property channel The Channel used to communicate the download reports.
 */
internal class DownloadTracksCancelHandler(
    private val channel: Channel<TrackDownloadReport>
) : (Throwable?) -> Unit {
    /**
     * Closes the Channel, whatever the given cause is.
     */
    override fun invoke(throwable: Throwable?) {
        // Closing ends the listener's loop over this channel once it has taken the reports already
        // sent, whether the cause is null or an error: a cancel would drop them, and the tracks
        // they finish would show as downloading for good.
        channel.close()
    }
}
