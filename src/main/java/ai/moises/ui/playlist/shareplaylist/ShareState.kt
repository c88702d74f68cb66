package ai.moises.ui.playlist.shareplaylist

/**
 * State of the request that turns sharing of a playlist on or off: [Idle], [Inprogress],
 * [Success] or [Failed].
 */
sealed class ShareState

object Idle : ShareState()

object Inprogress : ShareState()

object Success : ShareState()
