/*
 * Function object that renders a FilterGroup, usable as a (FilterGroup) -> CharSequence transform
 * such as in joinToString.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.argument

import ai.moises.ffmpegdsl.ffmpegcommand.filter.FilterGroup

internal object FilterGroupRender : (FilterGroup) -> CharSequence {

    override fun invoke(filterGroup: FilterGroup) = filterGroup.render()
}
