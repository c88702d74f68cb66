/*
 * Holds two fixed read-only lists of track roles, a melodic group of ten and a percussion group of
 * nine.
 */
package ai.moises.data.repository.trackrepository;

import ai.moises.data.model.TrackRole;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TrackRoleGroups {
    public static final List melodicTrackRoles = CollectionsKt.listOf(new TrackRole[]{TrackRole.BackingVocals, TrackRole.Wind, TrackRole.Guitars, TrackRole.ElectricGuitars, TrackRole.AcousticGuitars, TrackRole.Piano, TrackRole.Strings, TrackRole.RhythmGuitar, TrackRole.LeadGuitar, TrackRole.Keys});
    /**
     * The percussion list also holds Effects, Dialogue and Music, so membership checks against it
     * count those roles as percussion.
     */
    public static final List percussionTrackRoles = CollectionsKt.listOf(new TrackRole[]{TrackRole.OtherKit, TrackRole.Cymbals, TrackRole.Toms, TrackRole.KickDrum, TrackRole.Snare, TrackRole.HiHat, TrackRole.Effects, TrackRole.Dialogue, TrackRole.Music});
}
