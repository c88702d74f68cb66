/*
 * Turns each paired emission of a playlist and its setlist members into screen state on
 * PlaylistViewModel. invoke stores the playlist on the view model, rebuilds uiState in a single
 * update from the playlist, its metadata, the selected video and the members, and then publishes a
 * background if metadata exists. Because it runs as the transform of a combined flow, it runs
 * again when either input changes, and each listed field is recomputed from the latest pair.
 */
package ai.moises.ui.playlist.playlist

import unnamed.DurationFormat
import ai.moises.data.model.PlaylistType
import ai.moises.data.model.setlistmember.SetlistMember
import ai.moises.domain.model.Playlist
import ai.moises.extension.StringUtils.collapseWhitespace
import ai.moises.extension.formatArgs
import android.icu.number.Notation
import android.icu.number.NumberFormatter
import android.icu.text.CompactDecimalFormat
import android.os.Build
import java.text.DateFormat
import java.text.Format
import java.util.Calendar
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.update

internal class PlaylistObserverCombiner(
    private val viewModel: PlaylistViewModel,
) : suspend (Playlist, List<SetlistMember>) -> Unit {
    override suspend fun invoke(
        playlist: Playlist,
        members: List<SetlistMember>,
    ) {
        // The playlist is kept in two view-model holders as well as feeding the derived uiState
        // below.
        viewModel.currentPlaylist = playlist
        viewModel.playlistLiveData.value = playlist
        val metadata = playlist.metadata
        // Common is the type that gets the owner line and the avatars, and, together with
        // Collection, the member count.
        val envelopeType = PlaylistType.Common
        val resourcesProvider = viewModel.resourcesProvider
        viewModel.uiState.update {
            // copy keeps any field not listed here; the video duration is divided by 60 and read
            // as minutes, so 90 becomes 1.5 minutes, which is 90 seconds.
            it.copy(
                coverUrl = metadata?.logo.orEmpty(),
                title = collapseWhitespace(playlist.name),
                ownerName = when {
                    // Owner text is empty unless the type is Common or in ALLOWED_PLAYLIST_TYPES;
                    // escapeReplacement keeps characters such as $ in the creator's name literal,
                    // and non-guests get the string with its asterisks dropped.
                    playlist.type != envelopeType && !PlaylistViewModel.ALLOWED_PLAYLIST_TYPES.contains(
                        playlist.type,
                    ) -> ""

                    // Replace the "*placeholder*" with the owner's name
                    playlist.isGuest -> Regex("\\*\\w+\\*").replace(
                        resourcesProvider.getString(2132018566),
                        Regex.escapeReplacement(collapseWhitespace(playlist.creatorName)),
                    )

                    else -> resourcesProvider.getString(2132018566).toString().replace("*", "", false)
                },
                description = collapseWhitespace(playlist.description),
                endDateText = playlist.expireAt
                    ?.let { date -> Calendar.getInstance().apply { time = date } }
                    ?.let { calendar ->
                        val formattedDate = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                            .format(calendar.time)
                        // The expiry date, in short style and the default locale, is put into a
                        // resource string; with no expireAt the text is empty.
                        resourcesProvider.getString(2132017884).toString().formatArgs(formattedDate)
                    }
                    .orEmpty(),
                descriptionMaxLines = if (playlist.type == PlaylistType.JamSession) {
                    // Jam sessions show the full description; every other type is capped at three
                    // lines.
                    Int.MAX_VALUE
                } else {
                    3
                },
                // The call to action text is shown only when both its link and text are filled
                infoCtaText = metadata?.let { data ->
                    data.infoTitle.takeIf { text -> !data.infoUrl.isNullOrBlank() && !text.isNullOrBlank() }
                }.orEmpty(),
                playlistVideoState = viewModel.selectVideo(playlist)
                    ?.let { video ->
                        PlaylistVideoUiState(
                            thumbUrl = video.thumbnail.orEmpty(),
                            title = video.title.orEmpty(),
                            durationText = DurationFormat().format2(
                                (video.duration / 60.0).toDuration(DurationUnit.MINUTES)
                            ),
                        )
                    },
                membersTitle = buildString {
                    // Only shared Common or Collection playlists get a member title; others leave
                    // it empty.
                    if (playlist.isShared && listOf(envelopeType, PlaylistType.Collection).contains(playlist.type)) {
                        // The owner counts as a member too
                        val membersCount = playlist.guestsCount + 1
                        // From Android R, compact short notation shows 1500 as 1.5K in an English
                        // locale; earlier versions use CompactDecimalFormat, then plain digits if
                        // none is returned.
                        val formattedCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            NumberFormatter.with()
                                .notation(Notation.compactShort())
                                .locale(Locale.getDefault())
                                .format(membersCount)
                                .toString()
                        } else {
                            val format: Format? = CompactDecimalFormat.getInstance(
                                Locale.getDefault(),
                                CompactDecimalFormat.CompactStyle.SHORT,
                            )
                            format?.format(membersCount) ?: membersCount.toString()
                        }
                        append(formattedCount)
                        append(" ")
                        // The singular resource is picked only when there are no guests, so
                        // membersCount is 1.
                        append(resourcesProvider.getString(if (membersCount == 1) 2132018568 else 2132018569))
                    }
                },
                membersAvatars = if (playlist.isShared && playlist.type == envelopeType) {
                    // Avatars come from at most the first three members, in list order.
                    members.take(3).map { member ->
                        MemberAvatarUiState(member.name, member.avatarUrl)
                    }
                } else {
                    emptyList()
                },
                songsCount = playlist.totalSongs,
            )
        }

        // Publish the background only when metadata is present
        if (metadata != null) {
            // With null metadata, taskStatusEvents is not touched, so any earlier background stays.
            val bg = metadata.let { PlaylistBackground(it.backgroundUrl, it.backgroundColor) }
            // The background's URL and colour go to taskStatusEvents on each emission that carries
            // metadata.
            viewModel.taskStatusEvents.value = bg
        }
    }

}
