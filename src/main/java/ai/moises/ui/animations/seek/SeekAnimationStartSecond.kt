/*
 * Function object whose invocation does nothing, usable wherever a no-argument callback is
 * expected.
 */
package ai.moises.ui.animations.seek

class SeekAnimationStartSecond : () -> Unit {
    override operator fun invoke() {
        /** Do nothing **/
    }
}
