/*
 * Ignores the reported width and height and recomputes the bottom padding, toast position and blur
 * height from the fragment.
 */
package ai.moises.ui.mixerhost

internal class MixerHostFragmentSetupSongSectionsViewHeightObserver(
    private val mixerHostFragment: MixerHostFragment
) : (Int, Int) -> Unit {
    override fun invoke(width: Int, height: Int) {
        with(mixerHostFragment) {
            updateBottomPadding()
            playerControlAnimator.updateToastsY(calculateBottomOffset())
            updateBlurHeight()
        }
    }
}
