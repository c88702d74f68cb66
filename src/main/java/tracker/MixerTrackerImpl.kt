/*
 * Holds ten mixer-related trackers, each passed in through the constructor, together with three
 * pieces of mutable session state: the current MixerTrackerConfig, an active flag and a start
 * date.
 */
package tracker

import adaptinteraction.AdaptInteractionTracker
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTracker
import ai.moises.tracker.playerviewmodetracker.PlayerViewModeDurationTracker
import capotracker.CapoTracker
import changeinteraction.ChangeInteractionTracker
import java.util.Date
import jalletec.MixerFeatureTracker
import playtimer.PlayTimer
import ai.moises.tracker.playbackcontrolstracker.PlaybackControlsTracker
import trackinteraction.TrackInteractionTracker
import updateinteraction.UpdateInteractionTracker

class MixerTrackerImpl(
    val playbackTracker: PlayTimer,
    val playbackControlsTracker: PlaybackControlsTracker,
    val featureInteractionTracker: MixerFeatureTracker,
    val trackInteractionTracker: TrackInteractionTracker,
    val adaptInteractionTracker: AdaptInteractionTracker,
    val changeInteractionTracker: ChangeInteractionTracker,
    val updateInteractionTracker: UpdateInteractionTracker,
    val initialMixerStateTracker: InitialMixerStateTracker,
    val playerViewModeTracker: PlayerViewModeDurationTracker,
    val capoTracker: CapoTracker,
    ): MixerTracker {

    /**
     * All three start empty (null, false, null). Nothing in this class changes them, so they are
     * set from outside.
     */
    var trackerConfig: MixerTrackerConfig? = null
    var isTrackingActive = false
    var startDate: Date? = null

}
