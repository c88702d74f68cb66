/*
 * Holds a FilterGroup and appends filters straight into its filters list, so each addition changes
 * the wrapped group itself.
 */
package app.ffmpeg.wrappers

import ai.moises.ffmpegdsl.ffmpegcommand.filter.Filter
import ai.moises.ffmpegdsl.ffmpegcommand.filter.FilterGroup


internal class FilterGroupHolder(
	val filterGroup: FilterGroup,
) {
	fun addFilter(filter: Filter) {
		filterGroup.filters.add(filter)
	}
}
