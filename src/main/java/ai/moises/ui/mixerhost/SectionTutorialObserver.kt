/*
 * Controls the tap-to-loop tooltip. When allowed, it fades the tooltip in and hands fadeInView a
 * callback that fades it out again. When not allowed, it fades the tooltip out directly.
 */
package ai.moises.ui.mixerhost

internal class SectionTutorialObserver(
    private val fragment: MixerHostFragment
) : Function1<Boolean, Unit> {
    override fun invoke(allowed: Boolean) {
        if (allowed) {
            val tooltipView = fragment.viewBinding.tapToLoopTooltip
            MixerHostFragment.fadeInView(tooltipView) {
                // The callback reads viewBinding again when it runs instead of reusing
                // tooltipView.
                MixerHostFragment.fadeOutView(fragment.viewBinding.tapToLoopTooltip)
            }
        } else {
            val tooltipView = fragment.viewBinding.tapToLoopTooltip
            MixerHostFragment.fadeOutView(tooltipView)
        }
    }
}
