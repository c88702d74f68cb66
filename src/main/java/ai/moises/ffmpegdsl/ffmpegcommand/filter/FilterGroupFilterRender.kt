package ai.moises.ffmpegdsl.ffmpegcommand.filter

/**
 * Same transform as FilterRender, kept in the filter package for group rendering.
 */
internal object FilterGroupFilterRender : (Filter) -> CharSequence {
    override fun invoke(it: Filter) = it.render()
}
