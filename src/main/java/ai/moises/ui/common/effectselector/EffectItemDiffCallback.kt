/*
 * Gives DiffUtil identity, content and payload checks for many kinds of list item, with the
 * integer type given at construction choosing which model both items are cast to. Each override
 * casts old and new items to the model for that type, so a type number that does not match the
 * real item class throws ClassCastException at the cast. DiffUtil first pairs old and new entries
 * with areItemsTheSame. It then calls areContentsTheSame only on paired entries, and
 * getChangePayload only on pairs whose contents differ.
 */
package ai.moises.ui.common.effectselector

import ai.moises.data.model.GoalItem
import ai.moises.data.model.InstrumentSkill
import ai.moises.data.model.SeparationOptionItem
import ai.moises.data.model.Task
import ai.moises.data.model.featurelimitation.FeatureKey
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.Playlist
import ai.moises.ui.common.tutorialbanner.TutorialBannerData
import ai.moises.ui.common.textcarousel.TextCarouselItem
import ai.moises.ui.editsection.adapter.EditSectionItem
import ai.moises.ui.mixer.TrackControlState
import ai.moises.ui.playlist.addsongtoplaylist.SongItem
import ai.moises.ui.songslist.TaskItem

import androidx.core.os.bundleOf

import ai.moises.ui.common.mixersongsections.data.Section
import androidx.recyclerview.widget.DiffUtil

/**
 * type selects the branch in all three overrides. EffectSelectorAdapter uses 0 for EffectItem. Any
 * value outside 0 to 14 falls to the else branches, which treat items as InstrumentSkill exactly
 * like type 12.
 */
class EffectItemDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T) = when (type) {
        // Two effect items show the same contents whenever their hasChanges flags match.
        0 -> {
            (oldItem as EffectItem).hasChanges == (newItem as EffectItem).hasChanges
        }

        1 -> {
            (oldItem as Section) == (newItem as Section)
        }

        2 -> {
            (oldItem as TextCarouselItem) == (newItem as TextCarouselItem)
        }

        3 -> {
            oldItem as TutorialBannerData
            newItem as TutorialBannerData
            oldItem == newItem
        }

        4 -> {
            (oldItem as EditSectionItem) == (newItem as EditSectionItem)
        }

        5 -> {
            (oldItem as TaskItem) == (newItem as TaskItem)
        }

        6 -> {
            oldItem as TrackControlState
            newItem as TrackControlState
            oldItem == newItem
        }

        7 -> {
            (oldItem as PlayableTask) == (newItem as PlayableTask)
        }

        8 -> {
            oldItem as FeatureKey
            newItem as FeatureKey
            // The result is false for every paired FeatureKey, so DiffUtil reports each one as
            // changed and rebinds it on every submitted list, even when nothing differs.
            false
        }

        9 -> {
            (oldItem as SongItem) == (newItem as SongItem)
        }

        10 -> {
            oldItem as Task
            newItem as Task
            oldItem == newItem
        }

        11 -> {
            (oldItem as Playlist) == (newItem as Playlist)
        }

        12 -> {
            (oldItem as InstrumentSkill).skill == (newItem as InstrumentSkill).skill
        }

        13 -> {
            oldItem as SeparationOptionItem
            newItem as SeparationOptionItem
            // A tracks item and a header item never count as the same contents. Two items of the
            // same subclass fall back to equals.
            when (oldItem) {
                is SeparationOptionItem.SeparationTracksItem -> {
                    when (newItem) {
                        is SeparationOptionItem.SeparationTracksItem -> oldItem == newItem
                        else -> false
                    }
                }

                is SeparationOptionItem.SeparationHeaderItem -> {
                    when (newItem) {
                        is SeparationOptionItem.SeparationHeaderItem -> oldItem == newItem
                        else -> false
                    }
                }
            }
        }

        14 -> {
            oldItem as GoalItem
            newItem as GoalItem
            // Only the selection flag decides the contents, so other changes to a GoalItem do not
            // cause a rebind.
            oldItem.isSelected == newItem.isSelected
        }

        else -> {
            (oldItem as InstrumentSkill).skill == (newItem as InstrumentSkill).skill
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T) = when (type) {
        0 -> {
            (oldItem as EffectItem).id == (newItem as EffectItem).id
        }

        1 -> {
            (oldItem as Section).id == (newItem as Section).id
        }

        2 -> {
            (oldItem as TextCarouselItem).itemId == (newItem as TextCarouselItem).itemId
        }

        3 -> {
            oldItem as TutorialBannerData
            newItem as TutorialBannerData
            // Banners are matched by title plus description, so changing either text shows up as a
            // removal and an insertion rather than an in-place update.
            oldItem.title == newItem.title && oldItem.description == newItem.description
        }

        4 -> {
            (oldItem as EditSectionItem).id == (newItem as EditSectionItem).id
        }

        5 -> {
            oldItem as TaskItem
            newItem as TaskItem
            val oldPlaylistTaskId = oldItem.playlistTaskId
            val newPlaylistTaskId = newItem.playlistTaskId
            // Playlist task ids are compared only when both sides have one. For example, if the
            // old id is null and the new one is set, identity falls back to comparing id.
            if (oldPlaylistTaskId != null && newPlaylistTaskId != null) {
                oldPlaylistTaskId == newPlaylistTaskId
            } else {
                oldItem.id == newItem.id
            }
        }

        6 -> {
            oldItem as TrackControlState
            newItem as TrackControlState
            oldItem.trackState.trackId == newItem.trackState.trackId
        }

        7 -> {
            (oldItem as PlayableTask).isSameTask(newItem as PlayableTask)
        }

        8 -> {
            (oldItem as FeatureKey).name == (newItem as FeatureKey).name
        }

        9 -> {
            (oldItem as SongItem).id == (newItem as SongItem).id
        }

        10 -> {
            (oldItem as Task).taskId == (newItem as Task).taskId
        }

        11 -> {
            (oldItem as Playlist).id == (newItem as Playlist).id
        }

        12 -> {
            (oldItem as InstrumentSkill).instrument == (newItem as InstrumentSkill).instrument
        }

        13 -> {
            oldItem as SeparationOptionItem
            newItem as SeparationOptionItem
            // Identity here is full equality, so any change to a separation item becomes a removal
            // plus an insertion. areContentsTheSame therefore only ever sees equal pairs.
            oldItem == newItem
        }

        14 -> {
            (oldItem as GoalItem).id == (newItem as GoalItem).id
        }

        else -> {
            (oldItem as InstrumentSkill).instrument == (newItem as InstrumentSkill).instrument
        }
    }

    /**
     * Only type 7 supplies a payload: a Bundle holding the new PlayableTask under
     * NEW_PLAYABLE_TASK_KEY, delivered to the adapter's payload-aware onBindViewHolder. Other
     * types use the default, which returns null and leads to a full rebind.
     */
    override fun getChangePayload(oldItem: T, newItem: T): Any? = when (type) {
        7 -> {
            oldItem as PlayableTask
            bundleOf(
                "NEW_PLAYABLE_TASK_KEY" to (newItem as PlayableTask)
            )
        }

        else -> super.getChangePayload(oldItem, newItem)
    }

}
