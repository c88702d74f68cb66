/*
 * Hands a raw resource id to the attached video view; without a view nothing happens.
 */
package ai.moises.player.videoplayer

internal class SetRawVideoTask(
    private val player: SimpleVideoPlayer,
    private val rawResId: Int
) {
    suspend operator fun invoke() {
        player.videoView?.setRawVideo(rawResId)
    }
}
