/*
 * Mapping step of a playlist flow: each PlaylistEntity received is turned into a Playlist by
 * PlaylistProcessor.toPlaylist with the fixed mapper argument, then passed to the downstream
 * collector. emit runs as a resumable state machine: label 0 on first entry maps and emits
 * downstream, label 1 is the state resumed after that downstream emit suspended, and any other
 * label is an illegal state.
 */
package ai.moises.ui.playlist.playlist;

import ai.moises.data.model.PlaylistEntity;
import ai.moises.domain.model.Playlist;

import app.constants4.StringConstants;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import mapper.PlaylistProcessor;

public final class PlaylistEntityFlowCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final PlaylistViewModel viewModel;
    /**
     * Second argument passed to toPlaylist for every entity, fixed for the life of this collector.
     */
    public final String mapperArgument;

    public PlaylistEntityFlowCollector(FlowCollector flowCollector, PlaylistViewModel playlistViewModel, String str) {
        this.downstream = flowCollector;
        this.viewModel = playlistViewModel;
        this.mapperArgument = str;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        PlaylistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1 playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1;
        // A continuation of this collector's own type whose label has the sign bit set is reused;
        // anything else is wrapped in a fresh continuation.
        if (continuation instanceof PlaylistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1) {
            playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1 = (PlaylistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1) continuation;
            int i2 = playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1.label;
            if ((i2 & Integer.MIN_VALUE) != 0) {
                // Adding MIN_VALUE overflows and clears the sign bit, so a label of MIN_VALUE + 1
                // becomes 1.
                playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1.label = i2 + Integer.MIN_VALUE;
            } else {
                playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1 = new PlaylistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1(this, continuation);
            }
        } else {
            playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1 = new PlaylistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1(this, continuation);
        }
        Object obj = playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i3 = playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1.label;
        if (i3 != 0) {
            if (i3 != 1) {
                throw new IllegalStateException(StringConstants.illegalStateMessage);
            }
            // Resumed after the downstream emit suspended; only a failed result is rethrown, and
            // the mapping is not redone.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            PlaylistEntity playlistEntity = (PlaylistEntity) value;
            // Dereferences the view model's processor so a null processor fails here before the
            // static call.
            this.viewModel.playlistProcessor.getClass();
            Playlist playlist = PlaylistProcessor.toPlaylist(playlistEntity, this.mapperArgument);
            playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1.label = 1;
            if (this.downstream.emit(playlist, playlistViewModel$setupPlaylistAddButton$1$invokeSuspend$$inlined$map$1$2$1) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
