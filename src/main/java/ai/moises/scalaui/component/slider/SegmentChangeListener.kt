package ai.moises.scalaui.component.slider

/** Told when the segments of a ScalaUISegmentedSeekBar change. */
fun interface SegmentChangeListener {
    fun onSegmentsChanged(segments: List<ProgressSegment>)
}
