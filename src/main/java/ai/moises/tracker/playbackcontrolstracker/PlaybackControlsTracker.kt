package ai.moises.tracker.playbackcontrolstracker

interface PlaybackControlsTracker {
    /**
     * Origin of a play action, either the mixer screen or the notification.
     */
    enum class PlaySource {
        Mixer,
        Notification
    }
}
