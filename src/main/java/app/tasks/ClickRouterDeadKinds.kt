// Branches of ClickRouter.onClick whose kinds no caller builds and whose targets stand nowhere in
// the tree (QAAutomationDataKeyStore, FeatureConfigItemViewHolder, ViewPostRunnable), kept aside
// unchanged, so this file stays out of the build (tools/not-compiling.txt). Each block is a branch
// of the when (kind) in ClickRouter.onClick().
package app.tasks

import ai.moises.data.model.TimeRegion
import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import ai.moises.ui.trimselector.TrimSelectorFragment
import ai.moises.ui.trimselector.TrimSelectorRunnable
import ai.moises.ui.featuresconfig.FeatureConfigItemViewHolder
import app.network.constraints.ViewPostRunnable

            0 -> (target as QAAutomationDataKeyStore).cancel()
            10 -> {
                val holder = target as FeatureConfigItemViewHolder
                holder.onItemClicked(holder.bindingAdapterPosition)
            }
            13 -> {
                val fragment = target as TrimSelectorFragment
                // A null value fails the == true test and takes the else branch.
                if (fragment.getViewModel().getHasCompletedTrimAccess().d() == true) {
                    val timeRegion: TimeRegion = fragment.viewBinding.timeSelector.timeRegion
                    val mixerEngine =
                        (fragment.getViewModel().getMixerOperator() as MoisesMixerOperator).mixerEngine
                    (mixerEngine as MoisesMixerEngine).pauseAndAbandonFocus()
                    // Playback is paused before posting, and the rest of the work runs later from
                    // the view's message queue.
                    fragment.viewBinding.timeSelector.post(ViewPostRunnable(15, fragment, timeRegion))
                } else {
                    fragment.viewBinding.timeSelector.post(TrimSelectorRunnable(fragment, 1))
                }
            }
