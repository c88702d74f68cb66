/*
 * Callback with no arguments whose body is empty, so invoking it has no effect.
 */
package ai.moises.extension

public object ViewFadeInAnimator2 : (() -> Unit) {
    override fun invoke() { }
}
