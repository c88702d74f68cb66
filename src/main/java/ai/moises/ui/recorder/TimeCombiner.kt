package ai.moises.ui.recorder

// A non-negative second value wins, then a non-negative third one, else the first
class TimeCombiner : suspend (Long, Long, Long) -> Long {
    /**
     * Recording position beats recordingTimeMs, which beats playback; (500, -1, 200) gives 200.
     */
    override suspend operator fun invoke(
        l1: Long,
        l2: Long,
        l3: Long
    ): Long = when {
        (l2 >= 0) -> l2
        (l3 >= 0) -> l3
        else -> l1
    }
}
