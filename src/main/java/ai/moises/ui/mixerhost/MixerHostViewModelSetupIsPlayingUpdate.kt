/*
 * Collects playing updates into onPlayingUpdate; mixerOperator must be a MoisesMixerOperator or
 * the cast throws.
 */
package ai.moises.ui.mixerhost

import ai.moises.player.mixer.operator.MoisesMixerOperator

import kotlinx.coroutines.flow.collect

internal suspend fun MixerHostViewModel.setupIsPlayingUpdate() =
    (mixerOperator as MoisesMixerOperator).getPlayingFlow().collect(this::onPlayingUpdate)
