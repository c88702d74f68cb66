/*
 * Callback with no arguments whose body is empty, so invoking it has no effect.
 */
package ai.moises.extension

public object ViewFadeOutAnimator1 : (() -> Unit) {
    override fun invoke() { }
}
