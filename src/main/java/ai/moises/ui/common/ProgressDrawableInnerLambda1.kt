package ai.moises.ui.common

/**
 * Always returns null, so a width supplier using it yields no width.
 */
internal object ProgressDrawableInnerLambda1 : () -> Nothing? {

    override fun invoke() = null
}
