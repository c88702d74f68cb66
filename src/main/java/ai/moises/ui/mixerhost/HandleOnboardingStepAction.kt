/*
 * Maps each onboarding step to the mixer UI it demonstrates: the metronome, the pitch controls,
 * song settings, or the first track's effects menu; any other step does nothing.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.TaskTrack
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.mixer.MixerFragment
import ai.moises.ui.mixeronboardingtutorial.OnboardingTutorialStep

internal class HandleOnboardingStepAction(val fragment: MixerHostFragment) : Function1<OnboardingTutorialStep, Unit> {
    override fun invoke(onboardingStep: OnboardingTutorialStep) {
        when (onboardingStep) {
            OnboardingTutorialStep.Metronome -> fragment.openMetronome()
            OnboardingTutorialStep.Pitch -> fragment.openPitchControls()
            OnboardingTutorialStep.MoreOptions -> {
                (fragment._mixerFragment as MixerFragment?)?.let { mixerFragment ->
                    val firstTrack = ((mixerFragment.viewModel.mixerOperator as MoisesMixerOperator)
                            .mixerEngine as MoisesMixerEngine).trackList.firstOrNull() as? TaskTrack
                    firstTrack?.let {
                        mixerFragment.openTrackEffects(it.type, it.id)
                    }
                }
                // This runs even when no effects dialog was opened; the dismiss hook is then
                // attached only if the mixer fragment has an effects dialog.
                fragment.withOnboardingTutorial(OpenFirstTrackEffectsMenuAction(fragment))
            }

            OnboardingTutorialStep.SongSettings -> fragment.openSongSettings()

            else -> {}
        }
    }
}
