/*
 * A shared singleton Int callback that ignores its argument and does nothing.
 */
package ai.moises.utils

internal object FakeProgressAnimationCreateAnimation1 : (Int) -> Unit {
    override fun invoke(p0: Int) {
        // no-op
    }
}
