package app.ffmpeg.wrappers

import ai.moises.ffmpegdsl.ffmpegcommand.filter.Filter2
import ai.moises.ffmpegdsl.ffmpegcommand.filter.FilterGroup

import app.util3.CommonUtils

class FilterGroupHolder(
	val filterGroup: FilterGroup,
): CommonUtils() {
	/**
	 * Changes the wrapped group's own filters collection; nothing is copied.
	 */
	fun addFilter(filter: Filter2) {
		filterGroup.filters.add(filter)
	}
}
