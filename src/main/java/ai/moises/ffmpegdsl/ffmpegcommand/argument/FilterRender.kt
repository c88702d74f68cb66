/*
 * Function object that renders a Filter, usable as a joinToString transform.
 */
package ai.moises.ffmpegdsl.ffmpegcommand.argument

import ai.moises.ffmpegdsl.ffmpegcommand.filter.Filter

internal object FilterRender : (Filter) -> CharSequence {

    override fun invoke(it: Filter) = it.render()
}
